/*
 * Carries a yes-or-no answer to a control request together with the responder and asker ids, plus
 * an optional byte payload. resultCode and both ids are always written; extraInfo is written only
 * while bit 0 of bitField0_ is set, which setExtraInfo and mergeFrom set and clearExtraInfo and
 * clear reset.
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

/**
 * 回复控制请求
 */
public final class JoyProtocol$TcpControlAnswer extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpControlAnswer[] _emptyArray;
    /**
     * Bit 0 (value 1) records whether extraInfo counts as present; it alone decides whether field
     * 4 is sized and written.
     */
    private int    bitField0_;
    private byte[] extraInfo_; //多余附加信息
    public  int    resultCode; //取值见 ResultCode
    public  long   uidAsker;    //发起者id
    public  long   uidResponse; //应答者id

    public JoyProtocol$TcpControlAnswer() {
        this.clear();
    }

    public static JoyProtocol$TcpControlAnswer[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpControlAnswer[0];
                }
            }
        }

        return _emptyArray;
    }

    public static JoyProtocol$TcpControlAnswer parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new JoyProtocol$TcpControlAnswer()).mergeFrom(input);
    }

    public static JoyProtocol$TcpControlAnswer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpControlAnswer)MessageNano.mergeFrom(new JoyProtocol$TcpControlAnswer(), data);
    }

    public final JoyProtocol$TcpControlAnswer clear() {
        this.bitField0_ = 0;
        // The default is 1 (YES_YOU_CAN), not 0, and because resultCode is always written a
        // freshly cleared answer goes out as 1.
        this.resultCode = 1;
        this.uidResponse = 0L;
        this.uidAsker = 0L;
        this.extraInfo_ = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    public final JoyProtocol$TcpControlAnswer clearExtraInfo() {
        this.extraInfo_ = WireFormatNano.EMPTY_BYTES;
        // -2 has every bit set except bit 0, so only the extraInfo presence bit is cleared.
        this.bitField0_ &= -2;
        return this;
    }

    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.uidResponse);
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.uidAsker);
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.extraInfo_);
        }

        return size;
    }

    public final byte[] getExtraInfo() {
        return this.extraInfo_;
    }

    public final boolean hasExtraInfo() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Tags: 8 is field 1, 16 is field 2, 24 is field 3 (all varints) and 34 is field 4
     * (length-prefixed bytes).
     */
    public final JoyProtocol$TcpControlAnswer mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            case 8:
                int code = input.readInt32();
                // 只接受已知的结果码，其余值忽略
                switch (code) {
                case 1:
                case 2:
                    this.resultCode = code;
                    // continue returns to the read loop. A value such as 3 leaves resultCode at
                    // its earlier value (1 after clear) and is not kept anywhere.
                    continue;
                default:
                    continue;
                }
            case 16:
                this.uidResponse = input.readInt64();
                break;
            case 24:
                this.uidAsker = input.readInt64();
                break;
            case 34:
                this.extraInfo_ = input.readBytes();
                this.bitField0_ |= 1;
                break;
            default:
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Stores the caller's array itself, so later changes to that array show up in the message;
     * passing null throws instead of clearing the field.
     */
    public final JoyProtocol$TcpControlAnswer setExtraInfo(byte[] extraInfo) {
        if (extraInfo == null) {
            throw new NullPointerException();
        } else {
            this.extraInfo_ = extraInfo;
            this.bitField0_ |= 1;
            return this;
        }
    }

    /**
     * An empty array that was set still counts as present: setExtraInfo(new byte[0]) writes tag 34
     * and length 0, 2 bytes, while clearExtraInfo writes nothing for field 4.
     */
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.resultCode);
        output.writeInt64(2, this.uidResponse);
        output.writeInt64(3, this.uidAsker);
        if ((this.bitField0_ & 1) != 0) {
            output.writeBytes(4, this.extraInfo_);
        }

        super.writeTo(output);
    }
}
