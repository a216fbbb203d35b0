/*
 * Defines a protobuf message with no fields. clear only invalidates the cached size. mergeFrom
 * reads tags until tag 0 and hands each to the library's skip routine, so any content is discarded
 * rather than stored. Serialization is inherited from the base class.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

public final class JoyProtocol$TcpSysMessage$TargetUserReleaseMach extends ParcelableMessageNano {
    /**
     * One zero-length array shared by all callers, created under the library lock on the first
     * request.
     */
    private static volatile JoyProtocol$TcpSysMessage$TargetUserReleaseMach[] _emptyArray;

    public JoyProtocol$TcpSysMessage$TargetUserReleaseMach() {
        clear();
    }

    public static JoyProtocol$TcpSysMessage$TargetUserReleaseMach[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpSysMessage$TargetUserReleaseMach[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpSysMessage$TargetUserReleaseMach parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Builds a fresh instance and lets mergeFrom drain the stream, so the result carries no
        // field values.
        return new JoyProtocol$TcpSysMessage$TargetUserReleaseMach().mergeFrom(input);
    }

    public static JoyProtocol$TcpSysMessage$TargetUserReleaseMach parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpSysMessage$TargetUserReleaseMach) MessageNano.mergeFrom(new JoyProtocol$TcpSysMessage$TargetUserReleaseMach(), data);
    }

    public JoyProtocol$TcpSysMessage$TargetUserReleaseMach clear() {
        this.cachedSize = -1;
        return this;
    }

    public JoyProtocol$TcpSysMessage$TargetUserReleaseMach mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // A false result from the skip routine ends the loop early and returns this
                    // instance.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
