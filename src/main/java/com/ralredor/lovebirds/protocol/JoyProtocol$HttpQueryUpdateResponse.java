/*
 * Carries the answer to an update check as a protocol buffer nano message: a result code, an
 * optional message, a list of download URLs, and an optional checksum, version number and version
 * name. writeTo emits fields in field-number order, and computeSerializedSize counts the same
 * bytes under the same conditions. parseFrom and mergeFrom read those bytes back. The optional
 * scalars track presence in bitField0_, while resultCode and downloadUrl are public and have none.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

public final class JoyProtocol$HttpQueryUpdateResponse extends ParcelableMessageNano {
  private static volatile JoyProtocol$HttpQueryUpdateResponse[] _emptyArray;
  /**
   * Presence bits: 0x1 message_, 0x2 fileMd5_, 0x4 versionCode_, 0x8 versionName_; the bit order
   * does not follow field numbers, because downloadUrl (field 3) has no bit.
   */
  private int bitField0_;
  /**
   * Written on every call; parsing accepts only 1 and 2 and otherwise keeps the current value.
   */
  public int resultCode;
  private String message_;
  /**
   * Repeated field 3: it starts as the shared empty string array, null entries are skipped on
   * output, and parsing grows it by appending.
   */
  public String[] downloadUrl;
  private String fileMd5_;
  private int versionCode_;
  private String versionName_;

  public static JoyProtocol$HttpQueryUpdateResponse[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new JoyProtocol$HttpQueryUpdateResponse[0];
        }
      }
    }
    return _emptyArray;
  }

  public JoyProtocol$HttpQueryUpdateResponse() {
    clear();
  }

  /**
   * cachedSize -1 marks the size as unknown, so it is recomputed after the reset.
   */
  public JoyProtocol$HttpQueryUpdateResponse clear() {
    bitField0_ = 0;
    resultCode = 1;
    message_ = "";
    downloadUrl = WireFormatNano.EMPTY_STRING_ARRAY;
    fileMd5_ = "";
    versionCode_ = 0;
    versionName_ = "";
    cachedSize = -1;
    return this;
  }

  public boolean hasMessage() {
    return (bitField0_ & 0x1) != 0;
  }

  public String getMessage() {
    return message_;
  }

  public JoyProtocol$HttpQueryUpdateResponse setMessage(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    message_ = value;
    return this;
  }

  public JoyProtocol$HttpQueryUpdateResponse clearMessage() {
    bitField0_ = (bitField0_ & ~0x1);
    message_ = "";
    return this;
  }

  public boolean hasFileMd5() {
    return (bitField0_ & 0x2) != 0;
  }

  public String getFileMd5() {
    return fileMd5_;
  }

  /**
   * Null is refused, so a set field always holds a string that writeTo can encode.
   */
  public JoyProtocol$HttpQueryUpdateResponse setFileMd5(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x2;
    fileMd5_ = value;
    return this;
  }

  public JoyProtocol$HttpQueryUpdateResponse clearFileMd5() {
    bitField0_ = (bitField0_ & ~0x2);
    fileMd5_ = "";
    return this;
  }

  public boolean hasVersionCode() {
    return (bitField0_ & 0x4) != 0;
  }

  public int getVersionCode() {
    return versionCode_;
  }

  public JoyProtocol$HttpQueryUpdateResponse setVersionCode(int value) {
    bitField0_ |= 0x4;
    versionCode_ = value;
    return this;
  }

  public JoyProtocol$HttpQueryUpdateResponse clearVersionCode() {
    bitField0_ = (bitField0_ & ~0x4);
    versionCode_ = 0;
    return this;
  }

  public boolean hasVersionName() {
    return (bitField0_ & 0x8) != 0;
  }

  public String getVersionName() {
    return versionName_;
  }

  public JoyProtocol$HttpQueryUpdateResponse setVersionName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x8;
    versionName_ = value;
    return this;
  }

  public JoyProtocol$HttpQueryUpdateResponse clearVersionName() {
    bitField0_ = (bitField0_ & ~0x8);
    versionName_ = "";
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    output.writeInt32(1, this.resultCode);
    if ((bitField0_ & 0x1) != 0) {
      output.writeString(2, this.message_);
    }
    // Each non-null URL is written as its own field 3 entry, between the message and the checksum.
    if (this.downloadUrl != null && this.downloadUrl.length > 0) {
      for (int i = 0; i < this.downloadUrl.length; i++) {
        String element = this.downloadUrl[i];
        if (element != null) {
          output.writeString(3, element);
        }
      }
    }
    if ((bitField0_ & 0x2) != 0) {
      output.writeString(4, this.fileMd5_);
    }
    if ((bitField0_ & 0x4) != 0) {
      output.writeInt32(5, this.versionCode_);
    }
    if ((bitField0_ & 0x8) != 0) {
      output.writeString(6, this.versionName_);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
    if ((bitField0_ & 0x1) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.message_);
    }
    // Sums the bare string sizes, then adds one tag byte per non-null entry, since tag 26 fits in
    // a single varint byte. Example: ASCII URLs of 10 and 20 characters take 11 and 21 bytes with
    // their length prefixes, plus 2 tag bytes, giving 34.
    if (this.downloadUrl != null && this.downloadUrl.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.downloadUrl.length; i++) {
        String element = this.downloadUrl[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 1 * dataCount;
    }
    if ((bitField0_ & 0x2) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.fileMd5_);
    }
    if ((bitField0_ & 0x4) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(5, this.versionCode_);
    }
    if ((bitField0_ & 0x8) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.versionName_);
    }
    return size;
  }

  @Override
  public JoyProtocol$HttpQueryUpdateResponse mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    // Loops until tag 0 at the end of input; 26 is field 3 length-delimited and 40 is field 5 as a
    // varint.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped; a false return stops parsing and keeps what was read.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          int value = input.readInt32();
          switch (value) {
            case 1:
            case 2:
              this.resultCode = value;
              break;
            default:
              break;
          }
          break;
        }
        case 18: {
          this.message_ = input.readString();
          bitField0_ |= 0x1;
          break;
        }
        case 26: {
          // Appends the run of consecutive tag-26 entries after any URLs already held. Example: 1
          // held URL and a run of 2 give a 3-slot array; the loop reads slot 1 and the next tag,
          // and slot 2 is read without consuming the tag after the run.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.downloadUrl == null ? 0 : this.downloadUrl.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.downloadUrl, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.downloadUrl = newArray;
          break;
        }
        case 34: {
          this.fileMd5_ = input.readString();
          bitField0_ |= 0x2;
          break;
        }
        case 40: {
          this.versionCode_ = input.readInt32();
          bitField0_ |= 0x4;
          break;
        }
        case 50: {
          this.versionName_ = input.readString();
          bitField0_ |= 0x8;
          break;
        }
      }
    }
  }

  /**
   * Parses into a fresh instance, so any field absent from data keeps its default.
   */
  public static JoyProtocol$HttpQueryUpdateResponse parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new JoyProtocol$HttpQueryUpdateResponse(), data);
  }

  public static JoyProtocol$HttpQueryUpdateResponse parseFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    return new JoyProtocol$HttpQueryUpdateResponse().mergeFrom(input);
  }
}
