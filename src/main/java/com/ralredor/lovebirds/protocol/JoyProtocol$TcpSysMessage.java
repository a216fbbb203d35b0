/*
 * Carries an int32 in field 1 and up to four nested messages in fields 2 to 5, each left null when
 * absent. writeTo emits field 1 unconditionally and each nested message only when it is non-null,
 * and computeSerializedSize adds the same parts. mergeFrom creates a nested instance on the first
 * sight of its tag and merges into that instance on later ones. readMessage and writeMessage
 * delegate each body to the sibling message classes.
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

public final class JoyProtocol$TcpSysMessage extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpSysMessage[] _emptyArray;
    /**
     * Null means absent; clear resets all four nested references to null rather than clearing
     * their contents.
     */
    public JoyProtocol$TcpSysMessage$ControlSendFailed controlSendFailed;
    public int fieldNum;
    public JoyProtocol$TcpSysMessage$MatcherOnOffLine matcherOnOffLine;
    public JoyProtocol$TcpSysMessage$MsgSendFailed msgSendFailed;
    public JoyProtocol$TcpSysMessage$TargetUserReleaseMach targetUserReleaseMach;

    public JoyProtocol$TcpSysMessage() {
        clear();
    }

    public static JoyProtocol$TcpSysMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpSysMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpSysMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpSysMessage().mergeFrom(input);
    }

    public static JoyProtocol$TcpSysMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpSysMessage) MessageNano.mergeFrom(new JoyProtocol$TcpSysMessage(), data);
    }

    public JoyProtocol$TcpSysMessage clear() {
        this.fieldNum = 0;
        this.msgSendFailed = null;
        this.controlSendFailed = null;
        this.targetUserReleaseMach = null;
        this.matcherOnOffLine = null;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // fieldNum is written even when 0, so a default message still encodes field 1.
        output.writeInt32(1, this.fieldNum);
        if (this.msgSendFailed != null) {
            output.writeMessage(2, this.msgSendFailed);
        }
        if (this.controlSendFailed != null) {
            output.writeMessage(3, this.controlSendFailed);
        }
        if (this.targetUserReleaseMach != null) {
            output.writeMessage(4, this.targetUserReleaseMach);
        }
        if (this.matcherOnOffLine != null) {
            output.writeMessage(5, this.matcherOnOffLine);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        // The size must count exactly what writeTo emits: field 1 always, and each nested message
        // only under the same null tests.
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.fieldNum);
        if (this.msgSendFailed != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.msgSendFailed);
        }
        if (this.controlSendFailed != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.controlSendFailed);
        }
        if (this.targetUserReleaseMach != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.targetUserReleaseMach);
        }
        if (this.matcherOnOffLine != null) {
            // Returning here gives the same result as adding to size and falling through.
            return size + CodedOutputByteBufferNano.computeMessageSize(5, this.matcherOnOffLine);
        }
        return size;
    }

    public JoyProtocol$TcpSysMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint; tags 18, 26, 34 and 42 are fields 2 to 5 in
                // length-delimited form, which is how embedded messages are encoded.
                case 8:
                    this.fieldNum = input.readInt32();
                    break;
                case 18:
                    // An existing instance is reused, so a second occurrence of field 2 merges
                    // into the same message rather than replacing it.
                    if (this.msgSendFailed == null) {
                        this.msgSendFailed = new JoyProtocol$TcpSysMessage$MsgSendFailed();
                    }
                    // readMessage reads the length prefix and limits the nested mergeFrom to that
                    // many bytes.
                    input.readMessage(this.msgSendFailed);
                    break;
                case 26:
                    if (this.controlSendFailed == null) {
                        this.controlSendFailed = new JoyProtocol$TcpSysMessage$ControlSendFailed();
                    }
                    input.readMessage(this.controlSendFailed);
                    break;
                case 34:
                    if (this.targetUserReleaseMach == null) {
                        this.targetUserReleaseMach = new JoyProtocol$TcpSysMessage$TargetUserReleaseMach();
                    }
                    input.readMessage(this.targetUserReleaseMach);
                    break;
                case 42:
                    if (this.matcherOnOffLine == null) {
                        this.matcherOnOffLine = new JoyProtocol$TcpSysMessage$MatcherOnOffLine();
                    }
                    input.readMessage(this.matcherOnOffLine);
                    break;
                default:
                    // Unrecognized tags are skipped; a false result from the helper stops parsing
                    // and returns the message as read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
