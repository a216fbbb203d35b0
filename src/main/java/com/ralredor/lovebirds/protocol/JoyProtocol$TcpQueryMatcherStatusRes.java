/*
 * Answers a matching-status query with a result code and a list of matched users held as
 * JoyProtocol$User messages. The code is always field 1. Each non-null list entry is written as
 * its own field 2 message, so null entries drop out of the wire form. mergeFrom grows the list in
 * one step for each run of consecutive field-2 entries, appending to whatever the array already
 * holds.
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

public final class JoyProtocol$TcpQueryMatcherStatusRes extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpQueryMatcherStatusRes[] _emptyArray;
    /**
     * Not null after clear(), which sets the shared empty User array. writeTo and
     * computeSerializedSize still tolerate null.
     */
    public JoyProtocol$User[] matcherIds;
    public int resultCode;

    public static JoyProtocol$TcpQueryMatcherStatusRes[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpQueryMatcherStatusRes[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$TcpQueryMatcherStatusRes() {
        clear();
    }

    public JoyProtocol$TcpQueryMatcherStatusRes clear() {
        // The default code 1 equals VERIFY_ERROR in the ResultCode interface.
        this.resultCode = 1;
        this.matcherIds = JoyProtocol$User.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.resultCode);
        // Each element is written under field 2 with its own length prefix. Null slots are
        // skipped.
        if (this.matcherIds != null && this.matcherIds.length > 0) {
            for (int i = 0; i < this.matcherIds.length; i++) {
                JoyProtocol$User element = this.matcherIds[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        // Skips nulls exactly as writeTo does, so the computed size matches the bytes emitted.
        if (this.matcherIds != null && this.matcherIds.length > 0) {
            for (int i = 0; i < this.matcherIds.length; i++) {
                JoyProtocol$User element = this.matcherIds[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    public JoyProtocol$TcpQueryMatcherStatusRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    int value = input.readInt32();
                    // Values 1 to 4 are kept. Any other value is read and discarded, leaving
                    // resultCode unchanged.
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.resultCode = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 18:
                    // Counts the run of consecutive tag-18 entries that starts with the one just
                    // read, without consuming input. For example, 1 existing user and a run of 3
                    // give a new array of 4, with i starting at 1.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.matcherIds == null ? 0 : this.matcherIds.length;
                    JoyProtocol$User[] newArray = new JoyProtocol$User[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.matcherIds, 0, newArray, 0, i);
                    }
                    // Every entry except the last is followed by reading the next tag, which is
                    // known to be 18. In the example, slots 1 and 2 are filled this way.
                    while (i < newArray.length - 1) {
                        newArray[i] = new JoyProtocol$User();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last slot, slot 3 in the example, is read without consuming a following
                    // tag, so the outer loop reads the next tag itself.
                    newArray[i] = new JoyProtocol$User();
                    input.readMessage(newArray[i]);
                    // The old array is only copied, never written to, so the shared empty array
                    // set by clear() stays untouched.
                    this.matcherIds = newArray;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static JoyProtocol$TcpQueryMatcherStatusRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpQueryMatcherStatusRes) MessageNano.mergeFrom(new JoyProtocol$TcpQueryMatcherStatusRes(), data);
    }

    public static JoyProtocol$TcpQueryMatcherStatusRes parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpQueryMatcherStatusRes().mergeFrom(input);
    }
}
