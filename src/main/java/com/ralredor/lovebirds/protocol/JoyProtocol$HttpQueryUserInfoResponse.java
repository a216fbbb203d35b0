/*
 * Returns user records from a user-information query as a protocol buffer nano message: a result
 * code, an optional message and a repeated list of users. writeTo and computeSerializedSize walk
 * the same fields under the same conditions. parseFrom creates a fresh instance and runs mergeFrom
 * over the input. Only message_ has a presence bit; resultCode is always written, and the list
 * writes one entry per non-null user.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

public final class JoyProtocol$HttpQueryUserInfoResponse extends ParcelableMessageNano {
  private static volatile JoyProtocol$HttpQueryUserInfoResponse[] _emptyArray;
  private int bitField0_;
  /**
   * Always written as field 1; parsing leaves it unchanged unless the value read is 1, 2 or 3.
   */
  public int resultCode;
  private String message_;
  /**
   * Repeated field 3 of nested user messages; null slots are skipped on output, and parsing
   * appends to the existing contents.
   */
  public JoyProtocol$User[] userInfoList;

  public static JoyProtocol$HttpQueryUserInfoResponse[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new JoyProtocol$HttpQueryUserInfoResponse[0];
        }
      }
    }
    return _emptyArray;
  }

  public JoyProtocol$HttpQueryUserInfoResponse() {
    clear();
  }

  /**
   * Resets every field and sets cachedSize to -1 so a size cached for earlier contents is not
   * reused.
   */
  public JoyProtocol$HttpQueryUserInfoResponse clear() {
    bitField0_ = 0;
    resultCode = 1;
    message_ = "";
    userInfoList = JoyProtocol$User.emptyArray();
    cachedSize = -1;
    return this;
  }

  public boolean hasMessage() {
    return (bitField0_ & 0x1) != 0;
  }

  public String getMessage() {
    return message_;
  }

  public JoyProtocol$HttpQueryUserInfoResponse setMessage(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    message_ = value;
    return this;
  }

  public JoyProtocol$HttpQueryUserInfoResponse clearMessage() {
    bitField0_ = (bitField0_ & ~0x1);
    message_ = "";
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    output.writeInt32(1, this.resultCode);
    if ((bitField0_ & 0x1) != 0) {
      output.writeString(2, this.message_);
    }
    // Each non-null user is written as a separate length-delimited field 3 entry, so a reader sees
    // one entry per user.
    if (this.userInfoList != null && this.userInfoList.length > 0) {
      for (int i = 0; i < this.userInfoList.length; i++) {
        JoyProtocol$User element = this.userInfoList[i];
        if (element != null) {
          output.writeMessage(3, element);
        }
      }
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
    if (this.userInfoList != null && this.userInfoList.length > 0) {
      for (int i = 0; i < this.userInfoList.length; i++) {
        JoyProtocol$User element = this.userInfoList[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, element);
        }
      }
    }
    return size;
  }

  @Override
  public JoyProtocol$HttpQueryUserInfoResponse mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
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
            case 3:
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
          // Appends the run of consecutive tag-26 entries after any users already held. Example:
          // with none held and a run of 1, the loop body never runs, and the single user is read
          // into slot 0 below it, leaving the following tag for the outer loop.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.userInfoList == null ? 0 : this.userInfoList.length;
          JoyProtocol$User[] newArray = new JoyProtocol$User[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.userInfoList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new JoyProtocol$User();
            input.readMessage(newArray[i]);
            // Consumes the tag that starts the next user in the run.
            input.readTag();
          }
          newArray[i] = new JoyProtocol$User();
          input.readMessage(newArray[i]);
          this.userInfoList = newArray;
          break;
        }
      }
    }
  }

  /**
   * Malformed bytes surface as InvalidProtocolBufferNanoException.
   */
  public static JoyProtocol$HttpQueryUserInfoResponse parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new JoyProtocol$HttpQueryUserInfoResponse(), data);
  }

  public static JoyProtocol$HttpQueryUserInfoResponse parseFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    return new JoyProtocol$HttpQueryUserInfoResponse().mergeFrom(input);
  }
}
