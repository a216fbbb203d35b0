/*
 * Wraps one of many request or response messages in a single envelope with an int32 fieldNum at
 * field 1 and the sub-messages at fields 2 to 29. To send, computeSerializedSize and writeTo walk
 * the fields in the same ascending order; to receive, mergeFrom reads tags in a loop and fills the
 * matching field. Nothing here ties fieldNum to which sub-message is set: several may be non-null
 * at once, and each non-null one is written. Any field added must be added to clear,
 * computeSerializedSize, mergeFrom and writeTo together, with the same field number in each.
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
 * 协议外层消息：fieldNum 标识消息类型，其余字段携带具体的请求或应答
 */
public final class JoyProtocol$Protocol extends ParcelableMessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile JoyProtocol$Protocol[] _emptyArray;
    /**
     * Field 1 on the wire, reset to 0 by clear; unlike the sub-messages it is written and counted
     * even when it holds its default.
     */
    public int                            fieldNum;
    public JoyProtocol$HeartBeatReq       heartBeatReq;
    /**
     * Field 16; mergeFrom fills it with the same message type as heartBeatReq at field 15.
     */
    public JoyProtocol$HeartBeatReq       heartBeatRes;
    public JoyProtocol$TcpControlAnswer   tcpControlAnswer;
    public JoyProtocol$TcpControlAsk      tcpControlAsk;
    public JoyProtocol$TcpLessAuthControl tcpLessAuthControl;
    public JoyProtocol$TcpLogOutReq       tcpLogOutReq;
    public JoyProtocol$TcpLogOutRes       tcpLogOutRes;
    public JoyProtocol$TcpLoginReq        tcpLoginReq;
    public JoyProtocol$TcpLoginRes        tcpLoginRes;
    public JoyProtocol$TcpPickMatchReq    tcpPickMatchReq;
    public JoyProtocol$TcpPickMatchRes    tcpPickMatchRes;
    public JoyProtocol$TcpQueryMatcherStatusReq       tcpQueryMatcherStatusReq;
    public JoyProtocol$TcpQueryMatcherStatusRes       tcpQueryMatcherStatusRes;
    public JoyProtocol$TcpQueryUserInfoReq            tcpQueryUserInfoReq;
    public JoyProtocol$TcpQueryUserInfoRes            tcpQueryUserInfoRes;
    public JoyProtocol$TcpQueryUserStatusReq          tcpQueryUserStatusReq;
    public JoyProtocol$TcpQueryUserStatusRes          tcpQueryUserStatusRes;
    public JoyProtocol$TcpReleaseMatchReq             tcpReleaseMatchReq;
    public JoyProtocol$TcpSendControl                 tcpSendControl;
    public JoyProtocol$TcpSendMessage                 tcpSendMessage;
    public JoyProtocol$TcpSendPresent                 tcpSendPresent;
    public JoyProtocol$TcpSysMessage                  tcpSysMessage;
    public JoyProtocol$TcpUpdateUserInfoReq           tcpUpdateUserInfoReq;
    public JoyProtocol$TcpUpdateUserInfoRes           tcpUpdateUserInfoRes;
    public JoyProtocol$TcpUpdateUserPswReq            tcpUpdateUserPswReq;
    public JoyProtocol$TcpUpdateUserPswRes            tcpUpdateUserPswRes;
    public JoyProtocol$TcpUpdateUserStatusReq         tcpUpdateUserStatusReq;

    /**
     * Calling clear here gives a new instance the same state a reused one gets after clear,
     * including the stale-size marker.
     */
    public JoyProtocol$Protocol() {
        this.clear();
    }

    /**
     * Lazy double-checked creation: the outer null test skips the lock once the array exists, and
     * the inner test under InternalNano.LAZY_INIT_LOCK stops two threads that both saw null from
     * each making an array.
     */
    public static JoyProtocol$Protocol[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$Protocol[0];
                }
            }
        }

        return _emptyArray;
    }

    /**
     * Parsing into a fresh instance means no state from a previous message can merge into the
     * result; reading runs until readTag returns 0 or an end-group tag.
     */
    public static JoyProtocol$Protocol parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new JoyProtocol$Protocol()).mergeFrom(input);
    }

    /**
     * MessageNano.mergeFrom wraps the bytes in a coded input and raises
     * InvalidProtocolBufferNanoException when they are not a well-formed message.
     */
    public static JoyProtocol$Protocol parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$Protocol)MessageNano.mergeFrom(new JoyProtocol$Protocol(), data);
    }

    /**
     * Drops every sub-message reference rather than clearing the sub-messages, so objects a caller
     * still holds are left as they are; returns this so a call can be chained.
     */
    public final JoyProtocol$Protocol clear() {
        this.fieldNum = 0;
        this.tcpLoginReq = null;
        this.tcpLoginRes = null;
        this.tcpLogOutReq = null;
        this.tcpLogOutRes = null;
        this.tcpPickMatchReq = null;
        this.tcpPickMatchRes = null;
        this.tcpReleaseMatchReq = null;
        this.tcpSendMessage = null;
        this.tcpSendControl = null;
        this.tcpSysMessage = null;
        this.tcpQueryMatcherStatusReq = null;
        this.tcpQueryMatcherStatusRes = null;
        this.heartBeatReq = null;
        this.heartBeatRes = null;
        this.tcpControlAsk = null;
        this.tcpControlAnswer = null;
        this.tcpUpdateUserInfoReq = null;
        this.tcpUpdateUserInfoRes = null;
        this.tcpLessAuthControl = null;
        this.tcpQueryUserInfoReq = null;
        this.tcpQueryUserInfoRes = null;
        this.tcpUpdateUserStatusReq = null;
        this.tcpQueryUserStatusReq = null;
        this.tcpQueryUserStatusRes = null;
        this.tcpUpdateUserPswReq = null;
        this.tcpUpdateUserPswRes = null;
        this.tcpSendPresent = null;
        // -1 marks the cached size as not yet computed, so the next size request recomputes it
        // instead of returning a figure from before the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Sums tag, length and body bytes for each field writeTo will emit, in the same order and
     * under the same null checks. Example: fieldNum 3 and only tcpLoginReq set with a 5-byte body
     * gives 2 bytes for field 1 (one tag byte, one varint byte) plus 1 tag, 1 length and 5 body
     * bytes, so 9 plus whatever the superclass adds.
     */
    protected final int computeSerializedSize() {
        // fieldNum is counted unconditionally to match writeTo; a negative value costs 10 varint
        // bytes plus the tag, so 11 in total.
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.fieldNum);
        if (this.tcpLoginReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.tcpLoginReq);
        }

        if (this.tcpLoginRes != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.tcpLoginRes);
        }

        if (this.tcpLogOutReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.tcpLogOutReq);
        }

        if (this.tcpLogOutRes != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.tcpLogOutRes);
        }

        if (this.tcpPickMatchReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.tcpPickMatchReq);
        }

        if (this.tcpPickMatchRes != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.tcpPickMatchRes);
        }

        if (this.tcpReleaseMatchReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.tcpReleaseMatchReq);
        }

        // Field numbers jump from 8 to 10 here and in writeTo; a field 9 arriving on the wire
        // reaches the default branch of mergeFrom and is skipped.
        if (this.tcpSendMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, this.tcpSendMessage);
        }

        if (this.tcpSendControl != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, this.tcpSendControl);
        }

        if (this.tcpSysMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, this.tcpSysMessage);
        }

        if (this.tcpQueryMatcherStatusReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, this.tcpQueryMatcherStatusReq);
        }

        if (this.tcpQueryMatcherStatusRes != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, this.tcpQueryMatcherStatusRes);
        }

        if (this.heartBeatReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, this.heartBeatReq);
        }

        // From field 16 on, the tag (16 << 3 | 2 = 130) is above 127 and takes two varint bytes,
        // which computeMessageSize includes.
        if (this.heartBeatRes != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, this.heartBeatRes);
        }

        if (this.tcpControlAsk != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, this.tcpControlAsk);
        }

        if (this.tcpControlAnswer != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(18, this.tcpControlAnswer);
        }

        if (this.tcpUpdateUserInfoReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(19, this.tcpUpdateUserInfoReq);
        }

        if (this.tcpUpdateUserInfoRes != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(20, this.tcpUpdateUserInfoRes);
        }

        if (this.tcpLessAuthControl != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, this.tcpLessAuthControl);
        }

        if (this.tcpQueryUserInfoReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(22, this.tcpQueryUserInfoReq);
        }

        if (this.tcpQueryUserInfoRes != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(23, this.tcpQueryUserInfoRes);
        }

        if (this.tcpUpdateUserStatusReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(24, this.tcpUpdateUserStatusReq);
        }

        if (this.tcpQueryUserStatusReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(25, this.tcpQueryUserStatusReq);
        }

        if (this.tcpQueryUserStatusRes != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(26, this.tcpQueryUserStatusRes);
        }

        if (this.tcpUpdateUserPswReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(27, this.tcpUpdateUserPswReq);
        }

        if (this.tcpUpdateUserPswRes != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(28, this.tcpUpdateUserPswRes);
        }

        if (this.tcpSendPresent != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(29, this.tcpSendPresent);
        }

        return size;
    }

    /**
     * Each tag packs the field number and wire type as number << 3 | type; type 0 is a varint and
     * type 2 a length-prefixed message. Example: 18 = 2 << 3 | 2 is field 2, tcpLoginReq. Fields
     * already present are merged into rather than replaced, so calling this on a used instance
     * without clear first mixes old and new values.
     */
    public final JoyProtocol$Protocol mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch (tag) {
            // readTag returns 0 once the input is used up, which is the normal end of a message.
            case 0:
                return this;
            // Field 1 as a varint; if it appears more than once, the last value read wins.
            case 8:
                this.fieldNum = input.readInt32();
                break;
            case 18:
                // An existing sub-message is reused so that a field sent twice is merged into one
                // object, as the protobuf format requires for embedded messages.
                if (this.tcpLoginReq == null) {
                    this.tcpLoginReq = new JoyProtocol$TcpLoginReq();
                }

                input.readMessage(this.tcpLoginReq);
                break;
            case 26:
                if (this.tcpLoginRes == null) {
                    this.tcpLoginRes = new JoyProtocol$TcpLoginRes();
                }

                input.readMessage(this.tcpLoginRes);
                break;
            case 34:
                if (this.tcpLogOutReq == null) {
                    this.tcpLogOutReq = new JoyProtocol$TcpLogOutReq();
                }

                input.readMessage(this.tcpLogOutReq);
                break;
            case 42:
                if (this.tcpLogOutRes == null) {
                    this.tcpLogOutRes = new JoyProtocol$TcpLogOutRes();
                }

                input.readMessage(this.tcpLogOutRes);
                break;
            case 50:
                if (this.tcpPickMatchReq == null) {
                    this.tcpPickMatchReq = new JoyProtocol$TcpPickMatchReq();
                }

                input.readMessage(this.tcpPickMatchReq);
                break;
            case 58:
                if (this.tcpPickMatchRes == null) {
                    this.tcpPickMatchRes = new JoyProtocol$TcpPickMatchRes();
                }

                input.readMessage(this.tcpPickMatchRes);
                break;
            case 66:
                if (this.tcpReleaseMatchReq == null) {
                    this.tcpReleaseMatchReq = new JoyProtocol$TcpReleaseMatchReq();
                }

                input.readMessage(this.tcpReleaseMatchReq);
                break;
            // 82 = 10 << 3 | 2, field 10.
            case 82:
                if (this.tcpSendMessage == null) {
                    this.tcpSendMessage = new JoyProtocol$TcpSendMessage();
                }

                input.readMessage(this.tcpSendMessage);
                break;
            case 90:
                if (this.tcpSendControl == null) {
                    this.tcpSendControl = new JoyProtocol$TcpSendControl();
                }

                input.readMessage(this.tcpSendControl);
                break;
            case 98:
                if (this.tcpSysMessage == null) {
                    this.tcpSysMessage = new JoyProtocol$TcpSysMessage();
                }

                input.readMessage(this.tcpSysMessage);
                break;
            case 106:
                if (this.tcpQueryMatcherStatusReq == null) {
                    this.tcpQueryMatcherStatusReq = new JoyProtocol$TcpQueryMatcherStatusReq();
                }

                input.readMessage(this.tcpQueryMatcherStatusReq);
                break;
            case 114:
                if (this.tcpQueryMatcherStatusRes == null) {
                    this.tcpQueryMatcherStatusRes = new JoyProtocol$TcpQueryMatcherStatusRes();
                }

                input.readMessage(this.tcpQueryMatcherStatusRes);
                break;
            case 122:
                if (this.heartBeatReq == null) {
                    this.heartBeatReq = new JoyProtocol$HeartBeatReq();
                }

                input.readMessage(this.heartBeatReq);
                break;
            // 130 = 16 << 3 | 2, the first tag in this switch that is two bytes long on the wire.
            case 130:
                if (this.heartBeatRes == null) {
                    // The same type as heartBeatReq, matching the declared type of heartBeatRes.
                    this.heartBeatRes = new JoyProtocol$HeartBeatReq();
                }

                input.readMessage(this.heartBeatRes);
                break;
            case 138:
                if (this.tcpControlAsk == null) {
                    this.tcpControlAsk = new JoyProtocol$TcpControlAsk();
                }

                input.readMessage(this.tcpControlAsk);
                break;
            case 146:
                if (this.tcpControlAnswer == null) {
                    this.tcpControlAnswer = new JoyProtocol$TcpControlAnswer();
                }

                input.readMessage(this.tcpControlAnswer);
                break;
            case 154:
                if (this.tcpUpdateUserInfoReq == null) {
                    this.tcpUpdateUserInfoReq = new JoyProtocol$TcpUpdateUserInfoReq();
                }

                input.readMessage(this.tcpUpdateUserInfoReq);
                break;
            case 162:
                if (this.tcpUpdateUserInfoRes == null) {
                    this.tcpUpdateUserInfoRes = new JoyProtocol$TcpUpdateUserInfoRes();
                }

                input.readMessage(this.tcpUpdateUserInfoRes);
                break;
            case 170:
                if (this.tcpLessAuthControl == null) {
                    this.tcpLessAuthControl = new JoyProtocol$TcpLessAuthControl();
                }

                input.readMessage(this.tcpLessAuthControl);
                break;
            case 178:
                if (this.tcpQueryUserInfoReq == null) {
                    this.tcpQueryUserInfoReq = new JoyProtocol$TcpQueryUserInfoReq();
                }

                input.readMessage(this.tcpQueryUserInfoReq);
                break;
            case 186:
                if (this.tcpQueryUserInfoRes == null) {
                    this.tcpQueryUserInfoRes = new JoyProtocol$TcpQueryUserInfoRes();
                }

                input.readMessage(this.tcpQueryUserInfoRes);
                break;
            case 194:
                if (this.tcpUpdateUserStatusReq == null) {
                    this.tcpUpdateUserStatusReq = new JoyProtocol$TcpUpdateUserStatusReq();
                }

                input.readMessage(this.tcpUpdateUserStatusReq);
                break;
            case 202:
                if (this.tcpQueryUserStatusReq == null) {
                    this.tcpQueryUserStatusReq = new JoyProtocol$TcpQueryUserStatusReq();
                }

                input.readMessage(this.tcpQueryUserStatusReq);
                break;
            case 210:
                if (this.tcpQueryUserStatusRes == null) {
                    this.tcpQueryUserStatusRes = new JoyProtocol$TcpQueryUserStatusRes();
                }

                input.readMessage(this.tcpQueryUserStatusRes);
                break;
            case 218:
                if (this.tcpUpdateUserPswReq == null) {
                    this.tcpUpdateUserPswReq = new JoyProtocol$TcpUpdateUserPswReq();
                }

                input.readMessage(this.tcpUpdateUserPswReq);
                break;
            case 226:
                if (this.tcpUpdateUserPswRes == null) {
                    this.tcpUpdateUserPswRes = new JoyProtocol$TcpUpdateUserPswRes();
                }

                input.readMessage(this.tcpUpdateUserPswRes);
                break;
            case 234:
                if (this.tcpSendPresent == null) {
                    this.tcpSendPresent = new JoyProtocol$TcpSendPresent();
                }

                input.readMessage(this.tcpSendPresent);
                break;
            // parseUnknownField skips a field with an unrecognised number or wire type; it reports
            // false for an end-group tag, which ends this message. This class keeps no copy of
            // what was skipped, so a message parsed and written again loses those fields.
            default:
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Emits fields in ascending number order and only those counted by computeSerializedSize;
     * MessageNano.toByteArray sizes its buffer from the computed size, so the two methods must
     * write exactly the same fields.
     */
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Always written, so even an otherwise empty envelope serialises to at least 2 bytes: tag
        // 8 and the varint value.
        output.writeInt32(1, this.fieldNum);
        if (this.tcpLoginReq != null) {
            output.writeMessage(2, this.tcpLoginReq);
        }

        if (this.tcpLoginRes != null) {
            output.writeMessage(3, this.tcpLoginRes);
        }

        if (this.tcpLogOutReq != null) {
            output.writeMessage(4, this.tcpLogOutReq);
        }

        if (this.tcpLogOutRes != null) {
            output.writeMessage(5, this.tcpLogOutRes);
        }

        if (this.tcpPickMatchReq != null) {
            output.writeMessage(6, this.tcpPickMatchReq);
        }

        if (this.tcpPickMatchRes != null) {
            output.writeMessage(7, this.tcpPickMatchRes);
        }

        if (this.tcpReleaseMatchReq != null) {
            output.writeMessage(8, this.tcpReleaseMatchReq);
        }

        if (this.tcpSendMessage != null) {
            output.writeMessage(10, this.tcpSendMessage);
        }

        if (this.tcpSendControl != null) {
            output.writeMessage(11, this.tcpSendControl);
        }

        if (this.tcpSysMessage != null) {
            output.writeMessage(12, this.tcpSysMessage);
        }

        if (this.tcpQueryMatcherStatusReq != null) {
            output.writeMessage(13, this.tcpQueryMatcherStatusReq);
        }

        if (this.tcpQueryMatcherStatusRes != null) {
            output.writeMessage(14, this.tcpQueryMatcherStatusRes);
        }

        if (this.heartBeatReq != null) {
            output.writeMessage(15, this.heartBeatReq);
        }

        if (this.heartBeatRes != null) {
            output.writeMessage(16, this.heartBeatRes);
        }

        if (this.tcpControlAsk != null) {
            output.writeMessage(17, this.tcpControlAsk);
        }

        if (this.tcpControlAnswer != null) {
            output.writeMessage(18, this.tcpControlAnswer);
        }

        if (this.tcpUpdateUserInfoReq != null) {
            output.writeMessage(19, this.tcpUpdateUserInfoReq);
        }

        if (this.tcpUpdateUserInfoRes != null) {
            output.writeMessage(20, this.tcpUpdateUserInfoRes);
        }

        if (this.tcpLessAuthControl != null) {
            output.writeMessage(21, this.tcpLessAuthControl);
        }

        if (this.tcpQueryUserInfoReq != null) {
            output.writeMessage(22, this.tcpQueryUserInfoReq);
        }

        if (this.tcpQueryUserInfoRes != null) {
            output.writeMessage(23, this.tcpQueryUserInfoRes);
        }

        if (this.tcpUpdateUserStatusReq != null) {
            output.writeMessage(24, this.tcpUpdateUserStatusReq);
        }

        if (this.tcpQueryUserStatusReq != null) {
            output.writeMessage(25, this.tcpQueryUserStatusReq);
        }

        if (this.tcpQueryUserStatusRes != null) {
            output.writeMessage(26, this.tcpQueryUserStatusRes);
        }

        if (this.tcpUpdateUserPswReq != null) {
            output.writeMessage(27, this.tcpUpdateUserPswReq);
        }

        if (this.tcpUpdateUserPswRes != null) {
            output.writeMessage(28, this.tcpUpdateUserPswRes);
        }

        if (this.tcpSendPresent != null) {
            output.writeMessage(29, this.tcpSendPresent);
        }

        // The superclass is written last, after every field of this message.
        super.writeTo(output);
    }
}
