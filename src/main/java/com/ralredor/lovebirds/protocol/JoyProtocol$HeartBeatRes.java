/*
 * Carries a heartbeat reply as a nano protobuf message that can be parceled: an optional int32
 * result code and an optional UTF-8 text. Presence bits in bitField0_ decide what writeTo and
 * computeSerializedSize emit. mergeFrom and the setters turn the bits on, and the clear methods
 * turn them off. The result code is stored as whatever int is read, with no check against a set of
 * known values.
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

public final class JoyProtocol$HeartBeatRes extends ParcelableMessageNano {
        private static volatile JoyProtocol$HeartBeatRes[] _emptyArray;
      /**
       * Bit 0x01 marks resultCode_ present and bit 0x02 marks message_.
       */
      private int bitField0_;
        private int resultCode_;
        private String message_;

        public static JoyProtocol$HeartBeatRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoyProtocol$HeartBeatRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JoyProtocol$HeartBeatRes() {
            clear();
        }

        public JoyProtocol$HeartBeatRes clear() {
            bitField0_ = 0;
            resultCode_ = 0;
            // Starts as an empty string rather than null, so getMessage on a fresh or cleared
            // message returns "".
            message_ = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The checks here mirror computeSerializedSize exactly; changing one without the other
            // makes the size the base class caches wrong.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt32(1, resultCode_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(2, message_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, resultCode_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message_);
            }
            return size;
        }

        @Override
        public JoyProtocol$HeartBeatRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 8 is field 1 as a varint; tag 18 is field 2, length-delimited, 2 << 3 | 2 =
                // 18. A tag of 0 ends the input.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips unknown fields without keeping them; a false result stops parsing at
                    // an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    resultCode_ = input.readInt32();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    // Values are merged onto the existing ones, so a field missing from the input
                    // keeps whatever it held before.
                    message_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                }
            }
        }

        public static JoyProtocol$HeartBeatRes parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JoyProtocol$HeartBeatRes(), data);
        }

        public static JoyProtocol$HeartBeatRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new JoyProtocol$HeartBeatRes().mergeFrom(input);
        }

        public boolean hasResultCode() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public int getResultCode() {
            return resultCode_;
        }
        public JoyProtocol$HeartBeatRes setResultCode(int value) {
            bitField0_ |= 0x00000001;
            resultCode_ = value;
            return this;
        }
        public JoyProtocol$HeartBeatRes clearResultCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            resultCode_ = 0;
            return this;
        }
        public boolean hasMessage() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public String getMessage() {
            return message_;
        }
        public JoyProtocol$HeartBeatRes setMessage(String value) {
            // Null is refused so message_ stays a real string whenever bit 0x02 sends it to
            // writeString.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            message_ = value;
            return this;
        }
        public JoyProtocol$HeartBeatRes clearMessage() {
            // Drops bit 0x02 and resets the text, so field 2 is omitted on the next write.
            bitField0_ = (bitField0_ & ~0x00000002);
            message_ = "";
            return this;
        }
    }
