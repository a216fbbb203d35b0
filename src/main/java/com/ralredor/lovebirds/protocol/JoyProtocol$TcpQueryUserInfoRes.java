/*
 * Answers a user-info query with a result code, an optional text message and an optional single
 * JoyProtocol$User. The code is always written as field 1. The message, field 2, is sent only when
 * its presence bit has been set by setMessage or by parsing. userInfoList, field 3, is sent only
 * when it is not null. writeTo and computeSerializedSize follow the same conditions, and mergeFrom
 * fills the three fields back by tag.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;

public final class JoyProtocol$TcpQueryUserInfoRes extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpQueryUserInfoRes[] _emptyArray;
    /**
     * Only bit value 1 is used, and it marks message_ as present. clear() resets message_ without
     * setting the bit, so the message is not sent.
     */
    private int bitField0_;
    private String message_;
    public int resultCode;
    /**
     * A single user message, not an array. Null leaves field 3 off the wire.
     */
    public JoyProtocol$User userInfoList;

    public static JoyProtocol$TcpQueryUserInfoRes[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpQueryUserInfoRes[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$TcpQueryUserInfoRes() {
        clear();
    }

    public JoyProtocol$TcpQueryUserInfoRes clear() {
        this.bitField0_ = 0;
        // The default code 1 equals SUCCESS in the ResultCode interface.
        this.resultCode = 1;
        this.message_ = "";
        this.userInfoList = null;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(2, this.message_);
        }
        if (this.userInfoList != null) {
            output.writeMessage(3, this.userInfoList);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        // Uses the same presence test as writeTo, so the computed length matches the bytes
        // written.
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.message_);
        }
        if (this.userInfoList != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(3, this.userInfoList);
        }
        return size;
    }

    public JoyProtocol$TcpQueryUserInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    int value = input.readInt32();
                    // Codes 1, 2, 4 and 5 are kept. Any other value, such as 3, is read and
                    // discarded, leaving resultCode unchanged.
                    switch (value) {
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                            this.resultCode = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 18:
                    // Tag 18 is field 2, length-delimited. Reading it also sets the presence bit,
                    // so the message is sent again on re-serialization.
                    this.message_ = input.readString();
                    this.bitField0_ |= 1;
                    break;
                case 26:
                    // An existing user object is reused, so a second field 3 merges into it rather
                    // than replacing it.
                    if (this.userInfoList == null) {
                        this.userInfoList = new JoyProtocol$User();
                    }
                    input.readMessage(this.userInfoList);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static JoyProtocol$TcpQueryUserInfoRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpQueryUserInfoRes) MessageNano.mergeFrom(new JoyProtocol$TcpQueryUserInfoRes(), data);
    }

    public static JoyProtocol$TcpQueryUserInfoRes parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpQueryUserInfoRes().mergeFrom(input);
    }

    public String getMessage() {
        return this.message_;
    }

    public JoyProtocol$TcpQueryUserInfoRes setMessage(String value) {
        // Rejects null with a NullPointerException before any state changes, which keeps message_
        // non-null for writeString.
        if (value != null) {
            this.message_ = value;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasMessage() {
        return (this.bitField0_ & 1) != 0;
    }

    public JoyProtocol$TcpQueryUserInfoRes clearMessage() {
        this.message_ = "";
        // -2 clears only bit value 1, so the message is no longer written while its text is reset.
        this.bitField0_ &= -2;
        return this;
    }
}
