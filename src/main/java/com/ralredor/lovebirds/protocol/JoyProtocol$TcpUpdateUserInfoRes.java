/*
 * Carries the reply to a user info update as a protobuf nano message: an int32 result code in
 * field 1 and an optional updated user record in field 2. clear sets resultCode to 1, which is
 * SUCCESS in the companion ResultCode interface, and drops the record. mergeFrom fills fields from
 * wire tags, and writeTo writes them back in field order. The result code is always written, the
 * record only when present, and computeSerializedSize mirrors that choice.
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

public final class JoyProtocol$TcpUpdateUserInfoRes extends
        ParcelableMessageNano {

    private static volatile JoyProtocol$TcpUpdateUserInfoRes[] _emptyArray;
    public int resultCode;
    public JoyProtocol$User newUserInfo;

    public JoyProtocol$TcpUpdateUserInfoRes() {
        clear();
    }

    public static JoyProtocol$TcpUpdateUserInfoRes[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpUpdateUserInfoRes[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpUpdateUserInfoRes parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpUpdateUserInfoRes().mergeFrom(input);
    }

    public static JoyProtocol$TcpUpdateUserInfoRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new JoyProtocol$TcpUpdateUserInfoRes(),
                data);
    }

    public JoyProtocol$TcpUpdateUserInfoRes clear() {
        // A message that arrives without field 1 keeps this 1.
        resultCode = 1;
        newUserInfo = null;
        cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Counted unconditionally, matching writeTo; with resultCode 2 this adds 2 bytes, one for
        // tag 8 and one for the varint value.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        if (this.newUserInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2,
                    this.newUserInfo);
        }
        return size;
    }

    public JoyProtocol$TcpUpdateUserInfoRes mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint (1 << 3 | 0). Values other than 1 and 2 are read
                // and dropped, leaving the earlier resultCode in place.
                case 8: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                            this.resultCode = value;

                    }

                    break;
                }
                // Tag 18 is field 2, length-delimited (2 << 3 | 2); an existing record absorbs the
                // new bytes by merging.
                case 18: {
                    if (this.newUserInfo == null) {
                        this.newUserInfo = new JoyProtocol$User();
                    }
                    input.readMessage(this.newUserInfo);
                    break;
                }
                default: {
                    // Unknown fields are skipped; false signals an end-group tag and ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.resultCode);
        if (this.newUserInfo != null) {
            output.writeMessage(2, this.newUserInfo);
        }
        super.writeTo(output);
    }
}
