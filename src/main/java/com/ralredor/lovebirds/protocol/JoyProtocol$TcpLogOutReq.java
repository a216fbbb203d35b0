/*
 * Defines a protocol-buffer message holding a user id and a session key, both 64-bit and always
 * serialized. clear sets them to zero and resets the cached size, and the constructor calls it.
 * writeTo and computeSerializedSize cover the same two fields. mergeFrom reads tags until the
 * input ends.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class JoyProtocol$TcpLogOutReq extends ParcelableMessageNano {
    /**
     * Shared empty array for callers that need a zero-length array of this type, built once under
     * double-checked locking.
     */
    private static volatile JoyProtocol$TcpLogOutReq[] _emptyArray;
    public long sessionKey;
    public long uid;

    public static JoyProtocol$TcpLogOutReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpLogOutReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$TcpLogOutReq() {
        clear();
    }

    public JoyProtocol$TcpLogOutReq clear() {
        this.uid = 0;
        this.sessionKey = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Both fields are written unconditionally, so a zero uid or session key still appears on
        // the wire.
        output.writeInt64(1, this.uid);
        output.writeInt64(2, this.sessionKey);
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        // Two int64 fields; zeros cost two bytes each, so an all-default message adds four bytes,
        // and a negative value costs eleven.
        return (super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.uid)) + CodedOutputByteBufferNano.computeInt64Size(2, this.sessionKey);
    }

    public JoyProtocol$TcpLogOutReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of the input, which is the normal exit.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 and tag 16 is field 2, both varint-encoded; anything else goes to
            // parseUnknownField.
            if (tag == 8) {
                this.uid = input.readInt64();
            } else if (tag == 16) {
                this.sessionKey = input.readInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static JoyProtocol$TcpLogOutReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Builds a fresh instance from a full byte array; parse errors are reported as
        // InvalidProtocolBufferNanoException.
        return (JoyProtocol$TcpLogOutReq) MessageNano.mergeFrom(new JoyProtocol$TcpLogOutReq(), data);
    }

    public static JoyProtocol$TcpLogOutReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpLogOutReq().mergeFrom(input);
    }
}
