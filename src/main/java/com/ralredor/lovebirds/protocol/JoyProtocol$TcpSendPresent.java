/*
 * Holds a protobuf message with three fields that are always written (two 64-bit integers and one
 * 32-bit integer) and two optional fields, an int balance and a string text. Presence of the
 * optional fields is tracked by bits in bitField0_. Setters and mergeFrom raise a bit, and the
 * clear methods lower it. writeTo and computeSerializedSize test the same bits, so the bytes
 * written and the computed size agree. parseFrom fills a fresh, cleared instance through
 * mergeFrom.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.UnsupportedEncodingException;

public final class JoyProtocol$TcpSendPresent extends ParcelableMessageNano {
    /**
     * A single zero-length array shared by all callers, created lazily under the library lock; the
     * volatile field and the second null check make concurrent first calls see one instance.
     */
    private static volatile JoyProtocol$TcpSendPresent[] _emptyArray;
    private int balance_;
    /**
     * Presence bits for the optional fields: bit value 1 marks balance_ as set, and bit value 2
     * marks msgText_ as set.
     */
    private int bitField0_;
    private String msgText_;
    public int presentType;
    public long uidFrom;
    public long uidTo;

    public JoyProtocol$TcpSendPresent() {
        clear();
    }

    public static JoyProtocol$TcpSendPresent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpSendPresent[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpSendPresent parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpSendPresent().mergeFrom(input);
    }

    public static JoyProtocol$TcpSendPresent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpSendPresent) MessageNano.mergeFrom(new JoyProtocol$TcpSendPresent(), data);
    }

    public JoyProtocol$TcpSendPresent clear() {
        this.bitField0_ = 0;
        this.uidFrom = 0;
        this.uidTo = 0;
        this.presentType = 0;
        this.balance_ = 0;
        this.msgText_ = "";
        // -1 marks the size as not yet computed, so a size left over from earlier contents is not
        // reused.
        this.cachedSize = -1;
        return this;
    }

    public boolean hasBalance() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getBalance() {
        return this.balance_;
    }

    public JoyProtocol$TcpSendPresent setBalance(int value) {
        this.balance_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public JoyProtocol$TcpSendPresent clearBalance() {
        this.balance_ = 0;
        // -2 has every bit set except the lowest, so this clears only the balance bit; for
        // example, 3 becomes 2 and the text bit stays.
        this.bitField0_ &= -2;
        return this;
    }

    public boolean hasMsgText() {
        return (this.bitField0_ & 2) != 0;
    }

    public String getMsgText() {
        return this.msgText_;
    }

    public JoyProtocol$TcpSendPresent setMsgText(String value) {
        // Null is refused here so that writeTo never has to encode a null string.
        if (value == null) {
            throw new NullPointerException();
        }
        this.msgText_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public JoyProtocol$TcpSendPresent clearMsgText() {
        this.msgText_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // i starts nonzero and is zeroed when bit 2 is clear, so field 5 is written only after
        // setMsgText or a parsed field 5; fields 1 to 3 are written even when they are zero.
        int i = 2;
        output.writeInt64(1, this.uidFrom);
        output.writeInt64(2, this.uidTo);
        output.writeInt32(3, this.presentType);
        if ((this.bitField0_ & 1) != 0) {
            output.writeInt32(4, this.balance_);
        }
        if ((this.bitField0_ & 2) == 0) {
            i = 0;
        }
        if (i != 0) {
            output.writeString(5, this.msgText_);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int i = 0;
        // Adds up the fields writeTo emits under the same presence tests; if the two drift apart,
        // buffers sized from this value will not match the bytes written.
        int size = (((super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.uidFrom)) + CodedOutputByteBufferNano.computeInt64Size(2, this.uidTo)) + CodedOutputByteBufferNano.computeInt32Size(3, this.presentType)) + ((this.bitField0_ & 1) != 0 ? CodedOutputByteBufferNano.computeInt32Size(4, this.balance_) : 0);
        if ((this.bitField0_ & 2) != 0) {
            i = CodedOutputByteBufferNano.computeStringSize(5, this.msgText_);
        }
        return size + i;
    }

    public JoyProtocol$TcpSendPresent mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is field number times 8 plus wire type: 8, 16, 24 and 32 are varint fields
            // 1 to 4, and 42 is field 5 length-delimited; a tag of 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.uidFrom = input.readInt64();
                    break;
                case 16:
                    this.uidTo = input.readInt64();
                    break;
                case 24:
                    this.presentType = input.readInt32();
                    break;
                case 32:
                    this.balance_ = input.readInt32();
                    this.bitField0_ |= 1;
                    break;
                case 42:
                    this.msgText_ = input.readString();
                    this.bitField0_ |= 2;
                    break;
                default:
                    // The library skips unrecognized tags; when it returns false, parsing stops
                    // and the message as filled so far is returned.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
