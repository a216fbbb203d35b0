/*
 * Wraps a single 64-bit id as protobuf field 1. writeTo always writes it, even at zero, and
 * computeSerializedSize adds its encoded size to the inherited size. mergeFrom reads it from tag
 * 8, and the last occurrence wins if the field repeats. Instances from the constructor and from
 * parseFrom both start from clear.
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

public final class JoyProtocol$TcpSysMessage$MsgSendFailed extends ParcelableMessageNano {
    /**
     * A shared zero-length array, built at most once through double-checked locking on the
     * library's lazy-init lock.
     */
    private static volatile JoyProtocol$TcpSysMessage$MsgSendFailed[] _emptyArray;
    public long id;

    public JoyProtocol$TcpSysMessage$MsgSendFailed() {
        clear();
    }

    public static JoyProtocol$TcpSysMessage$MsgSendFailed[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpSysMessage$MsgSendFailed[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpSysMessage$MsgSendFailed parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpSysMessage$MsgSendFailed().mergeFrom(input);
    }

    public static JoyProtocol$TcpSysMessage$MsgSendFailed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpSysMessage$MsgSendFailed) MessageNano.mergeFrom(new JoyProtocol$TcpSysMessage$MsgSendFailed(), data);
    }

    public JoyProtocol$TcpSysMessage$MsgSendFailed clear() {
        this.id = 0;
        // -1 invalidates any size computed before the reset.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt64(1, this.id);
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        // Must stay in step with writeTo; the int64 size covers a one-byte tag plus a varint,
        // which takes ten bytes for a negative value.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.id);
    }

    public JoyProtocol$TcpSysMessage$MsgSendFailed mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.id = input.readInt64();
                    break;
                default:
                    // Unknown tags are skipped; a false result ends parsing and returns what has
                    // been read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
