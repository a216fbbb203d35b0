/*
 * Carries a request to change a user's basic information as a protobuf nano message holding one
 * optional nested user record in field 1. The constructor calls clear. parseFrom builds a fresh
 * instance and runs mergeFrom over the wire bytes. writeTo emits the same field, so
 * computeSerializedSize must count exactly what writeTo writes. The nested record is counted and
 * written only when it is non-null.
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

/**
 * 修改用户基本信息
 */
public final class JoyProtocol$TcpUpdateUserInfoReq extends
        ParcelableMessageNano {

    /**
     * Shared zero-length array, created once under the library-wide lazy-init lock; volatile so
     * the double-checked null test sees the finished array.
     */
    private static volatile JoyProtocol$TcpUpdateUserInfoReq[] _emptyArray;
    public JoyProtocol$User newUserInfo;

    public JoyProtocol$TcpUpdateUserInfoReq() {
        clear();
    }

    public static JoyProtocol$TcpUpdateUserInfoReq[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpUpdateUserInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpUpdateUserInfoReq parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpUpdateUserInfoReq().mergeFrom(input);
    }

    public static JoyProtocol$TcpUpdateUserInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new JoyProtocol$TcpUpdateUserInfoReq(),
                data);
    }

    public JoyProtocol$TcpUpdateUserInfoReq clear() {
        newUserInfo = null;
        // Setting cachedSize to -1 marks the cached serialized size as stale, so the next size
        // request recomputes it.
        cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.newUserInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1,
                    this.newUserInfo);
        }
        return size;
    }

    public JoyProtocol$TcpUpdateUserInfoReq mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-prefixed nested
                // message. An existing record is reused, so a repeated field 1 merges into it
                // rather than replacing it.
                case 10: {
                    if (this.newUserInfo == null) {
                        this.newUserInfo = new JoyProtocol$User();
                    }
                    input.readMessage(this.newUserInfo);
                    break;
                }
                default: {
                    // Any other field is skipped; a false result means an end-group tag, which
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.newUserInfo != null) {
            output.writeMessage(1, this.newUserInfo);
        }
        super.writeTo(output);
    }
}
