/*
 * Carries a password change request: a 64-bit user id in field 1, then the old and new password
 * strings in fields 2 and 3. writeTo writes every field and computeSerializedSize counts every
 * field, including zero and empty values. mergeFrom overwrites each field it meets and leaves the
 * rest at the defaults set by clear. parseFrom reads either from a coded stream or from a byte
 * array.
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
 * 修改密码
 */
public final class JoyProtocol$TcpUpdateUserPswReq extends
        ParcelableMessageNano {

    private static volatile JoyProtocol$TcpUpdateUserPswReq[] _emptyArray;
    public long uId;
    public String oldPsw;
    public String newPsw;

    public JoyProtocol$TcpUpdateUserPswReq() {
        clear();
    }

    public static JoyProtocol$TcpUpdateUserPswReq[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpUpdateUserPswReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpUpdateUserPswReq parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpUpdateUserPswReq().mergeFrom(input);
    }

    public static JoyProtocol$TcpUpdateUserPswReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new JoyProtocol$TcpUpdateUserPswReq(),
                data);
    }

    public JoyProtocol$TcpUpdateUserPswReq clear() {
        uId = 0;
        // Strings start empty rather than null because writeTo and the size calculation use them
        // without a null check.
        oldPsw = "";
        newPsw = "";
        cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // uId is a varint. An id of 300 needs two value bytes plus one tag byte, 3 bytes in all. A
        // negative id always takes ten value bytes plus the tag.
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.uId);
        // A string costs a tag byte, a length prefix and its UTF-8 bytes; "ab" gives 1 + 1 + 2 = 4
        // bytes.
        size += CodedOutputByteBufferNano.computeStringSize(2, this.oldPsw);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.newPsw);
        return size;
    }

    public JoyProtocol$TcpUpdateUserPswReq mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uId = input.readInt64();
                    break;
                }
                // Tags 18 and 26 are fields 2 and 3 with wire type 2; a later occurrence replaces
                // the earlier string.
                case 18: {
                    this.oldPsw = input.readString();
                    break;
                }
                case 26: {
                    this.newPsw = input.readString();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt64(1, this.uId);
        output.writeString(2, this.oldPsw);
        output.writeString(3, this.newPsw);
        super.writeTo(output);
    }
}
