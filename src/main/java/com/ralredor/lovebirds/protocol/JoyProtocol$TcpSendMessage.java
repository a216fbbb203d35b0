/*
 * Holds a chat message between two user ids. uidFrom, uidTo and msgType (fields 1 to 3) are always
 * encoded. Text, file URL, message id, ack type and time (fields 4 to 8) are optional, and each
 * has a bit in bitField0_ that setters set, clear methods reset, has methods test and writeTo
 * checks. mergeFrom decodes tags in any order into the same fields and stores only known msgType
 * and ackType values. parseFrom runs mergeFrom on a fresh instance.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.UnsupportedEncodingException;

public final class JoyProtocol$TcpSendMessage extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpSendMessage[] _emptyArray;
    private int ackType_;
    /**
     * Presence bits: 1 msgText_, 2 fileUrl_, 4 msgId_, 8 ackType_, 16 msgTime_.
     */
    private int bitField0_;
    private String fileUrl_;
    private long msgId_;
    /**
     * Has no presence bit and is written on every encode. Parsing accepts only the MsgType values.
     */
    public int msgType;
    private String msgText_;
    private long msgTime_;
    public long uidFrom;
    public long uidTo;

    /**
     * Lists the values mergeFrom accepts for field 7.
     */
    public interface AckType {
        public static final int ACK_READ = 2;
        public static final int ACK_RECEIVED = 1;
    }

    public interface MsgType {
        public static final int ACK = 5;
        public static final int MOVIE = 4;
        public static final int PICTURE = 2;
        public static final int TEXT = 1;
        public static final int VOICE = 3;
    }

    public JoyProtocol$TcpSendMessage() {
        clear();
    }

    public static JoyProtocol$TcpSendMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpSendMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpSendMessage parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new JoyProtocol$TcpSendMessage().mergeFrom(codedInputByteBufferNano);
    }

    public static JoyProtocol$TcpSendMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpSendMessage) MessageNano.mergeFrom(new JoyProtocol$TcpSendMessage(), data);
    }

    public final JoyProtocol$TcpSendMessage clear() {
        this.bitField0_ = 0;
        this.uidFrom = 0;
        this.uidTo = 0;
        // msgType defaults to 1, TEXT, and as a field with no presence bit it is always emitted.
        this.msgType = 1;
        this.msgText_ = "";
        this.fileUrl_ = "";
        this.msgId_ = 0;
        // ackType_ starts at 1 with its bit clear. getAckType then returns ACK_RECEIVED while
        // hasAckType is false, and field 7 is not written.
        this.ackType_ = 1;
        this.msgTime_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public final JoyProtocol$TcpSendMessage clearAckType() {
        this.ackType_ = 1;
        // -9 is ~8, which clears only the ackType_ bit.
        this.bitField0_ &= -9;
        return this;
    }

    public final JoyProtocol$TcpSendMessage clearFileUrl() {
        this.fileUrl_ = "";
        // -3 is ~2, which clears the fileUrl_ bit.
        this.bitField0_ &= -3;
        return this;
    }

    public final JoyProtocol$TcpSendMessage clearMsgId() {
        this.msgId_ = 0;
        // -5 is ~4, which clears the msgId_ bit.
        this.bitField0_ &= -5;
        return this;
    }

    public final JoyProtocol$TcpSendMessage clearMsgText() {
        this.msgText_ = "";
        this.bitField0_ &= -2;
        return this;
    }

    public final JoyProtocol$TcpSendMessage clearMsgTime() {
        this.msgTime_ = 0;
        // -17 is ~16, which clears the msgTime_ bit.
        this.bitField0_ &= -17;
        return this;
    }

    protected final int computeSerializedSize() {
        // Example: uidFrom 10, uidTo 20 and msgType 1 take 2 bytes each, 6 in all. Setting msgText
        // to "hi" adds 1 tag byte, 1 length byte and 2 UTF-8 bytes, for 10 in all.
        int computeInt32Size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.uidFrom) + CodedOutputByteBufferNano.computeInt64Size(2, this.uidTo) + CodedOutputByteBufferNano.computeInt32Size(3, this.msgType);
        if ((this.bitField0_ & 1) != 0) {
            computeInt32Size += CodedOutputByteBufferNano.computeStringSize(4, this.msgText_);
        }
        if ((this.bitField0_ & 2) != 0) {
            computeInt32Size += CodedOutputByteBufferNano.computeStringSize(5, this.fileUrl_);
        }
        if ((this.bitField0_ & 4) != 0) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt64Size(6, this.msgId_);
        }
        if ((this.bitField0_ & 8) != 0) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt32Size(7, this.ackType_);
        }
        return (this.bitField0_ & 16) != 0 ? computeInt32Size + CodedOutputByteBufferNano.computeInt64Size(8, this.msgTime_) : computeInt32Size;
    }

    /**
     * Returns 1 when no ack type was set or parsed. Check hasAckType first.
     */
    public final int getAckType() {
        return this.ackType_;
    }

    public final String getFileUrl() {
        return this.fileUrl_;
    }

    public final long getMsgId() {
        return this.msgId_;
    }

    /**
     * Returns "" both when unset and when set to an empty string. hasMsgText separates the two.
     */
    public final String getMsgText() {
        return this.msgText_;
    }

    public final long getMsgTime() {
        return this.msgTime_;
    }

    public final boolean hasAckType() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasFileUrl() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasMsgId() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasMsgText() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasMsgTime() {
        return (this.bitField0_ & 16) != 0;
    }

    public final JoyProtocol$TcpSendMessage mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    break;
                case 8:
                    this.uidFrom = codedInputByteBufferNano.readInt64();
                    continue;
                case 16:
                    this.uidTo = codedInputByteBufferNano.readInt64();
                    continue;
                case 24: {
                    // The value is consumed before the check, which keeps the stream aligned. An
                    // unknown type leaves msgType as it was.
                    int readInt32 = codedInputByteBufferNano.readInt32();
                    // Unknown message types are ignored
                    switch (readInt32) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.msgType = readInt32;
                            continue;
                        default:
                            continue;
                    }
                }
                // Tags 34 and 42 are fields 4 and 5 as length-delimited values, read as UTF-8
                // strings.
                case 34:
                    this.msgText_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 1;
                    continue;
                case 42:
                    this.fileUrl_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 2;
                    continue;
                // Tags 48 and 64 are fields 6 and 8 as varints.
                case 48:
                    this.msgId_ = codedInputByteBufferNano.readInt64();
                    this.bitField0_ |= 4;
                    continue;
                case 56: {
                    // Unlike the other optional fields, ackType_ gets its presence bit only for 1
                    // or 2. An unknown ack type leaves both the value and hasAckType unchanged.
                    int readInt32 = codedInputByteBufferNano.readInt32();
                    // Unknown ack types are ignored
                    switch (readInt32) {
                        case 1:
                        case 2:
                            this.ackType_ = readInt32;
                            this.bitField0_ |= 8;
                            continue;
                        default:
                            continue;
                    }
                }
                case 64:
                    this.msgTime_ = codedInputByteBufferNano.readInt64();
                    this.bitField0_ |= 16;
                    continue;
                default:
                    // Unknown tags are skipped. A false result returns the message as parsed so
                    // far.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * Stores any int. The 1-or-2 filter is applied only while parsing.
     */
    public final JoyProtocol$TcpSendMessage setAckType(int ackType) {
        this.ackType_ = ackType;
        this.bitField0_ |= 8;
        return this;
    }

    public final JoyProtocol$TcpSendMessage setFileUrl(String fileUrl) {
        // Rejecting null means writeTo never meets a null string once bit 2 is set.
        if (fileUrl == null) {
            throw new NullPointerException();
        }
        this.fileUrl_ = fileUrl;
        this.bitField0_ |= 2;
        return this;
    }

    public final JoyProtocol$TcpSendMessage setMsgId(long msgId) {
        this.msgId_ = msgId;
        this.bitField0_ |= 4;
        return this;
    }

    public final JoyProtocol$TcpSendMessage setMsgText(String msgText) {
        if (msgText == null) {
            throw new NullPointerException();
        }
        this.msgText_ = msgText;
        this.bitField0_ |= 1;
        return this;
    }

    public final JoyProtocol$TcpSendMessage setMsgTime(long msgTime) {
        this.msgTime_ = msgTime;
        this.bitField0_ |= 16;
        return this;
    }

    /**
     * Fields are written in number order, term for term with computeSerializedSize. Changing one
     * without the other breaks the cached size.
     */
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeInt64(1, this.uidFrom);
        codedOutputByteBufferNano.writeInt64(2, this.uidTo);
        codedOutputByteBufferNano.writeInt32(3, this.msgType);
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeString(4, this.msgText_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputByteBufferNano.writeString(5, this.fileUrl_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputByteBufferNano.writeInt64(6, this.msgId_);
        }
        if ((this.bitField0_ & 8) != 0) {
            codedOutputByteBufferNano.writeInt32(7, this.ackType_);
        }
        if ((this.bitField0_ & 16) != 0) {
            codedOutputByteBufferNano.writeInt64(8, this.msgTime_);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
