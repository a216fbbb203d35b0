/*
 * Holds one page of an online-user query result as a protocol buffer nano message that can also
 * travel through Android parcels. Callers either set fields and call writeTo, or build an instance
 * with parseFrom, which runs mergeFrom over the input. The byte count from computeSerializedSize
 * has to match what writeTo emits, field for field. Each optional scalar has a bit in bitField0_
 * that its setter raises and its clear method drops, and it is emitted only while that bit is set;
 * resultCode and users are public and carry no bit.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

public final class JoyProtocol$HttpQueryOnlineUsersResponse extends ParcelableMessageNano {
  private static volatile JoyProtocol$HttpQueryOnlineUsersResponse[] _emptyArray;
  /**
   * Presence bits: 0x1 message_, 0x2 recordCount_, 0x4 pageSize_, 0x8 pageNum_. A field whose bit
   * is clear is left out of the output even when its value is nonzero.
   */
  private int bitField0_;
  /**
   * Written as field 1 on every call, including the default 1; parsing stores only 1, 2 or 4 and
   * keeps the current value for any other number.
   */
  public int resultCode;
  private String message_;
  private int recordCount_;
  private int pageSize_;
  private int pageNum_;
  /**
   * Repeated field 6: null entries are skipped on output, and parsing appends to whatever the
   * array already holds rather than replacing it.
   */
  public JoyProtocol$User[] users;

  public static JoyProtocol$HttpQueryOnlineUsersResponse[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new JoyProtocol$HttpQueryOnlineUsersResponse[0];
        }
      }
    }
    return _emptyArray;
  }

  public JoyProtocol$HttpQueryOnlineUsersResponse() {
    clear();
  }

  /**
   * Restores defaults and drops every presence bit; cachedSize -1 makes the next size query
   * recompute instead of reusing a size from earlier contents.
   */
  public JoyProtocol$HttpQueryOnlineUsersResponse clear() {
    bitField0_ = 0;
    resultCode = 1;
    message_ = "";
    recordCount_ = 0;
    pageSize_ = 0;
    pageNum_ = 0;
    users = JoyProtocol$User.emptyArray();
    cachedSize = -1;
    return this;
  }

  public boolean hasMessage() {
    return (bitField0_ & 0x1) != 0;
  }

  public String getMessage() {
    return message_;
  }

  public JoyProtocol$HttpQueryOnlineUsersResponse setMessage(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    message_ = value;
    return this;
  }

  public JoyProtocol$HttpQueryOnlineUsersResponse clearMessage() {
    bitField0_ = (bitField0_ & ~0x1);
    message_ = "";
    return this;
  }

  public boolean hasRecordCount() {
    return (bitField0_ & 0x2) != 0;
  }

  public int getRecordCount() {
    return recordCount_;
  }

  public JoyProtocol$HttpQueryOnlineUsersResponse setRecordCount(int value) {
    bitField0_ |= 0x2;
    recordCount_ = value;
    return this;
  }

  public JoyProtocol$HttpQueryOnlineUsersResponse clearRecordCount() {
    bitField0_ = (bitField0_ & ~0x2);
    recordCount_ = 0;
    return this;
  }

  public boolean hasPageSize() {
    return (bitField0_ & 0x4) != 0;
  }

  public int getPageSize() {
    return pageSize_;
  }

  public JoyProtocol$HttpQueryOnlineUsersResponse setPageSize(int value) {
    bitField0_ |= 0x4;
    pageSize_ = value;
    return this;
  }

  public JoyProtocol$HttpQueryOnlineUsersResponse clearPageSize() {
    bitField0_ = (bitField0_ & ~0x4);
    pageSize_ = 0;
    return this;
  }

  public boolean hasPageNum() {
    return (bitField0_ & 0x8) != 0;
  }

  public int getPageNum() {
    return pageNum_;
  }

  public JoyProtocol$HttpQueryOnlineUsersResponse setPageNum(int value) {
    bitField0_ |= 0x8;
    pageNum_ = value;
    return this;
  }

  public JoyProtocol$HttpQueryOnlineUsersResponse clearPageNum() {
    bitField0_ = (bitField0_ & ~0x8);
    pageNum_ = 0;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    output.writeInt32(1, this.resultCode);
    if ((bitField0_ & 0x1) != 0) {
      output.writeString(2, this.message_);
    }
    if ((bitField0_ & 0x2) != 0) {
      output.writeInt32(3, this.recordCount_);
    }
    if ((bitField0_ & 0x4) != 0) {
      output.writeInt32(4, this.pageSize_);
    }
    if ((bitField0_ & 0x8) != 0) {
      output.writeInt32(5, this.pageNum_);
    }
    if (this.users != null && this.users.length > 0) {
      for (int i = 0; i < this.users.length; i++) {
        JoyProtocol$User element = this.users[i];
        if (element != null) {
          output.writeMessage(6, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Starts from the base class's size and adds exactly the fields writeTo emits, under the same
    // conditions; if the two drifted apart, a buffer sized from this result would not fit the
    // written bytes.
    int size = super.computeSerializedSize();
    size += CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
    if ((bitField0_ & 0x1) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.message_);
    }
    if ((bitField0_ & 0x2) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.recordCount_);
    }
    if ((bitField0_ & 0x4) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, this.pageSize_);
    }
    if ((bitField0_ & 0x8) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(5, this.pageNum_);
    }
    if (this.users != null && this.users.length > 0) {
      for (int i = 0; i < this.users.length; i++) {
        JoyProtocol$User element = this.users[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(6, element);
        }
      }
    }
    return size;
  }

  @Override
  public JoyProtocol$HttpQueryOnlineUsersResponse mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    // Reads tags until tag 0 marks the end of input. A tag is the field number shifted left three
    // bits plus the wire type, so 8 is field 1 as a varint, 18 is field 2 length-delimited and 50
    // is field 6 length-delimited.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Java takes default only when no case label matches, so its position changes nothing;
        // unknown fields are skipped, and a false result ends parsing with what was read so far.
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
            case 4:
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
        case 24: {
          this.recordCount_ = input.readInt32();
          bitField0_ |= 0x2;
          break;
        }
        case 32: {
          this.pageSize_ = input.readInt32();
          bitField0_ |= 0x4;
          break;
        }
        case 40: {
          this.pageNum_ = input.readInt32();
          bitField0_ |= 0x8;
          break;
        }
        case 50: {
          // Counts the run of consecutive tag-50 entries starting here. Example: with 2 users
          // already held and a run of 3, newArray gets 5 slots, the old 2 are copied, the loop
          // fills slots 2 and 3, and slot 4 is read after the loop.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = this.users == null ? 0 : this.users.length;
          JoyProtocol$User[] newArray = new JoyProtocol$User[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.users, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new JoyProtocol$User();
            input.readMessage(newArray[i]);
            // Consumes the tag of the next user in the run; the last user is read outside the loop
            // so the tag after the run is left for the outer readTag.
            input.readTag();
          }
          newArray[i] = new JoyProtocol$User();
          input.readMessage(newArray[i]);
          this.users = newArray;
          break;
        }
      }
    }
  }

  public static JoyProtocol$HttpQueryOnlineUsersResponse parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new JoyProtocol$HttpQueryOnlineUsersResponse(), data);
  }

  public static JoyProtocol$HttpQueryOnlineUsersResponse parseFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    return new JoyProtocol$HttpQueryOnlineUsersResponse().mergeFrom(input);
  }
}
