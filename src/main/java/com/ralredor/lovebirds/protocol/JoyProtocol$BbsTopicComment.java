/*
 * Holds one comment on a bulletin-board topic as a nano protobuf message that can also be written
 * to an Android Parcel. Three fields are public, have no presence bit and are serialized on every
 * write. Five more are private and tracked by bits in bitField0_, so they are written only after a
 * setter or the parser has set their bit. writeTo and computeSerializedSize walk the same fields
 * under the same bit checks, and mergeFrom sets each bit as it reads, so a parsed message writes
 * back the optional fields it received.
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

public final class JoyProtocol$BbsTopicComment extends ParcelableMessageNano {
        /**
         * Shared zero-length array built on first use; it is volatile so the double-checked lock
         * in emptyArray publishes it fully to other threads.
         */
        private static volatile JoyProtocol$BbsTopicComment[] _emptyArray;
      /**
       * Presence bits for the optional fields: 0x01 time_, 0x02 uId_, 0x04 nickName_, 0x08 imgId_,
       * 0x10 sex_. A set bit means the field is written even when its value is zero or empty.
       */
      private int bitField0_;
        /**
         * topicId, type and content have no presence bit, so fields 1 to 3 are written on every
         * call, even as 0 or an empty string.
         */
        public int topicId;
        public int type;
        public String content;
        private long time_;
        private long uId_;
        private String nickName_;
        private int imgId_;
        private int sex_;

        public static JoyProtocol$BbsTopicComment[] emptyArray() {
            // The unsynchronized test skips the lock after the first call, and the second test
            // inside the lock stops two threads from each creating an array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoyProtocol$BbsTopicComment[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JoyProtocol$BbsTopicComment() {
            clear();
        }

        /**
         * Resets every value and presence bit to its default, so a reused instance serializes like
         * a fresh one.
         */
        public JoyProtocol$BbsTopicComment clear() {
            bitField0_ = 0;
            topicId = 0;
            type = 0;
            content = "";
            time_ = 0L;
            uId_ = 0L;
            nickName_ = "";
            imgId_ = 0;
            sex_ = 0;
            // Marks the size cached by the base class as not yet computed, so the next size query
            // recounts with the reset values.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The field order and checks here must match computeSerializedSize one for one; a
            // field written but not counted, or counted but not written, leaves the computed size
            // wrong for the bytes produced.
            output.writeInt32(1, topicId);
            output.writeInt32(2, type);
            output.writeString(3, content);
            // After setTime(0), field 4 is still written, as 0; after clearTime it is left out.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(4, time_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeInt64(5, uId_);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.writeString(6, nickName_);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                output.writeInt32(7, imgId_);
            }
            if ((bitField0_ & 0x00000010) != 0) {
                output.writeInt32(8, sex_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, topicId);
            size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            size += CodedOutputByteBufferNano.computeStringSize(3, content);
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, time_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, uId_);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, nickName_);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, imgId_);
            }
            if ((bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, sex_);
            }
            return size;
        }

        @Override
        public JoyProtocol$BbsTopicComment mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag packs the field number and wire type as (field << 3) | type: field 3,
                // length-delimited (type 2), gives 3 << 3 | 2 = 26, and field 4 as a varint gives
                // 32. A tag of 0 means the input is used up.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and not kept; parseUnknownField returns false on
                    // an end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // Nothing is cleared first, so fields absent from the input keep their current
                    // values, and when a tag repeats, the last value read wins.
                    topicId = input.readInt32();
                    break;
                }
                case 16: {
                    type = input.readInt32();
                    break;
                }
                case 26: {
                    content = input.readString();
                    break;
                }
                case 32: {
                    time_ = input.readInt64();
                    // Setting the bit along with the value marks the parsed field present, so
                    // writing the message back includes it.
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 40: {
                    uId_ = input.readInt64();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 50: {
                    nickName_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 56: {
                    imgId_ = input.readInt32();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 64: {
                    sex_ = input.readInt32();
                    bitField0_ |= 0x00000010;
                    break;
                }
                }
            }
        }

        public static JoyProtocol$BbsTopicComment parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses into a new instance, so unlike calling mergeFrom on an existing message, no
            // earlier values carry over.
            return MessageNano.mergeFrom(new JoyProtocol$BbsTopicComment(), data);
        }

        public static JoyProtocol$BbsTopicComment parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new JoyProtocol$BbsTopicComment().mergeFrom(input);
        }

        public boolean hasTime() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public long getTime() {
            return time_;
        }
        public JoyProtocol$BbsTopicComment setTime(long value) {
            bitField0_ |= 0x00000001;
            time_ = value;
            return this;
        }
        public JoyProtocol$BbsTopicComment clearTime() {
            // Clears only bit 0x01 and restores the default, so field 4 drops out of the output.
            bitField0_ = (bitField0_ & ~0x00000001);
            time_ = 0L;
            return this;
        }
        public boolean hasUId() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public long getUId() {
            return uId_;
        }
        public JoyProtocol$BbsTopicComment setUId(long value) {
            bitField0_ |= 0x00000002;
            uId_ = value;
            return this;
        }
        public JoyProtocol$BbsTopicComment clearUId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            uId_ = 0L;
            return this;
        }
        public boolean hasNickName() {
            return (bitField0_ & 0x00000004) != 0;
        }
        public String getNickName() {
            return nickName_;
        }
        public JoyProtocol$BbsTopicComment setNickName(String value) {
            // Refusing null keeps nickName_ a real string whenever bit 0x04 sends it to
            // writeString and computeStringSize.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            nickName_ = value;
            return this;
        }
        public JoyProtocol$BbsTopicComment clearNickName() {
            bitField0_ = (bitField0_ & ~0x00000004);
            nickName_ = "";
            return this;
        }
        public boolean hasImgId() {
            return (bitField0_ & 0x00000008) != 0;
        }
        public int getImgId() {
            return imgId_;
        }
        public JoyProtocol$BbsTopicComment setImgId(int value) {
            bitField0_ |= 0x00000008;
            imgId_ = value;
            return this;
        }
        public JoyProtocol$BbsTopicComment clearImgId() {
            bitField0_ = (bitField0_ & ~0x00000008);
            imgId_ = 0;
            return this;
        }
        public boolean hasSex() {
            return (bitField0_ & 0x00000010) != 0;
        }
        public int getSex() {
            return sex_;
        }
        public JoyProtocol$BbsTopicComment setSex(int value) {
            bitField0_ |= 0x00000010;
            sex_ = value;
            return this;
        }
        public JoyProtocol$BbsTopicComment clearSex() {
            bitField0_ = (bitField0_ & ~0x00000010);
            sex_ = 0;
            return this;
        }
    }
