/*
 * Holds one forum topic as five plain public fields plus ten optional fields that sit behind
 * accessors and are tracked by presence bits in bitField0_. writeTo and computeSerializedSize emit
 * fields 1 to 5 unconditionally, then fields 6 to 15 only when their bit is set, using the same
 * order and conditions so the two stay in step. mergeFrom walks the tags of the input and fills
 * either kind of field, raising the bit only for the optional ones, and parseFrom runs it on a
 * fresh instance. clear resets every value, every bit and the cached size.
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

public final class JoyProtocol$BbsTopic extends ParcelableMessageNano {

    /**
     * Zero-length array shared by all callers of emptyArray; volatile so the double-checked read
     * in emptyArray sees it fully built.
     */
    private static volatile JoyProtocol$BbsTopic[] _emptyArray;

    public int topicId;

    public int topicType;

    public String title;

    public String content;

    /**
     * The five public fields have no presence bit, so they cannot be marked absent; callers assign
     * them directly with no checks.
     */
    public long publishTime;

    private long publishUid_;

    private String publishNickName_;

    private int publishImgId_;

    private int publishSex_;

    private int hits_;

    private int hideUid_;

    private int imageId_;

    private String imageUrl_;

    private int comments_;

    private int category_;
    /**
     * Presence bits in field-number order, from 0x1 for publishUid (field 6) up to 0x200 for
     * category (field 15).
     */
    private int bitField0_;

    public static JoyProtocol$BbsTopic[] emptyArray() {
        if (_emptyArray == null) {
            // The second null check under the lock stops two threads that both saw null from each
            // creating an array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$BbsTopic[0];
                }
            }
        }
        return _emptyArray;
    }


    public JoyProtocol$BbsTopic() {
        clear();
    }

    public final JoyProtocol$BbsTopic clear() {
        topicId = 0;

        topicType = 0;

        title = "";

        content = "";

        publishTime = 0L;

        publishUid_ = 0L;

        publishNickName_ = "";

        publishImgId_ = 0;

        publishSex_ = 0;

        hits_ = 0;

        hideUid_ = 0;

        imageId_ = 0;

        imageUrl_ = "";

        comments_ = 0;

        category_ = 0;

        // Dropping the bits as well as the values marks every optional field absent, so a cleared
        // topic serializes only fields 1 to 5.
        bitField0_ = 0;
        // -1 marks the cached serialized size as unknown; none of the setters reset it.
        cachedSize = -1;
        return this;
    }

    /**
     * <code>optional int64 publish_uid = 6;</code>
     */
    public final boolean hasPublishUid() {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * <code>optional int64 publish_uid = 6;</code>
     */
    public final long getPublishUid() {
        return publishUid_;
    }

    /**
     * <code>optional int64 publish_uid = 6;</code>
     */
    public final JoyProtocol$BbsTopic setPublishUid(long value) {
        publishUid_ = value;
        // The bit is set even when value is 0, so an explicitly set default is still written,
        // unlike a cleared field.
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * <code>optional int64 publish_uid = 6;</code>
     */
    public final JoyProtocol$BbsTopic clearPublishUid() {
        publishUid_ = 0L;
        // Masks off only bit 0x1 and leaves the other presence bits untouched; each clear method
        // below does the same with its own bit.
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    /**
     * <code>optional string publish_nick_name = 7;</code>
     */
    public final boolean hasPublishNickName() {
        return (bitField0_ & 0x00000002) != 0;
    }

    /**
     * <code>optional string publish_nick_name = 7;</code>
     */
    public final String getPublishNickName() {
        return publishNickName_;
    }

    /**
     * <code>optional string publish_nick_name = 7;</code>
     */
    public final JoyProtocol$BbsTopic setPublishNickName(String value) {
        // Refusing null keeps publishNickName_ non-null, matching the "" that clear and a missing
        // field leave behind.
        if (value == null) {
            throw new NullPointerException();
        }
        publishNickName_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * <code>optional string publish_nick_name = 7;</code>
     */
    public final JoyProtocol$BbsTopic clearPublishNickName() {
        publishNickName_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    /**
     * <code>optional int32 publish_img_id = 8;</code>
     */
    public final boolean hasPublishImgId() {
        return (bitField0_ & 0x00000004) != 0;
    }

    /**
     * <code>optional int32 publish_img_id = 8;</code>
     */
    public final int getPublishImgId() {
        return publishImgId_;
    }

    /**
     * <code>optional int32 publish_img_id = 8;</code>
     */
    public final JoyProtocol$BbsTopic setPublishImgId(int value) {
        publishImgId_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * <code>optional int32 publish_img_id = 8;</code>
     */
    public final JoyProtocol$BbsTopic clearPublishImgId() {
        publishImgId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    /**
     * <code>optional int32 publish_sex = 9;</code>
     */
    public final boolean hasPublishSex() {
        return (bitField0_ & 0x00000008) != 0;
    }

    /**
     * <code>optional int32 publish_sex = 9;</code>
     */
    public final int getPublishSex() {
        return publishSex_;
    }

    /**
     * <code>optional int32 publish_sex = 9;</code>
     */
    public final JoyProtocol$BbsTopic setPublishSex(int value) {
        publishSex_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    /**
     * <code>optional int32 publish_sex = 9;</code>
     */
    public final JoyProtocol$BbsTopic clearPublishSex() {
        publishSex_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    /**
     * <code>optional int32 hits = 10;</code>
     */
    public final boolean hasHits() {
        return (bitField0_ & 0x00000010) != 0;
    }

    /**
     * <code>optional int32 hits = 10;</code>
     */
    public final int getHits() {
        return hits_;
    }

    /**
     * <code>optional int32 hits = 10;</code>
     */
    public final JoyProtocol$BbsTopic setHits(int value) {
        hits_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * <code>optional int32 hits = 10;</code>
     */
    public final JoyProtocol$BbsTopic clearHits() {
        hits_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    /**
     * <code>optional int32 hide_uid = 11;</code>
     */
    public final boolean hasHideUid() {
        return (bitField0_ & 0x00000020) != 0;
    }

    /**
     * <code>optional int32 hide_uid = 11;</code>
     */
    public final int getHideUid() {
        return hideUid_;
    }

    /**
     * <code>optional int32 hide_uid = 11;</code>
     */
    public final JoyProtocol$BbsTopic setHideUid(int value) {
        hideUid_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }

    /**
     * <code>optional int32 hide_uid = 11;</code>
     */
    public final JoyProtocol$BbsTopic clearHideUid() {
        hideUid_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    /**
     * <code>optional int32 image_id = 12;</code>
     */
    public final boolean hasImageId() {
        return (bitField0_ & 0x00000040) != 0;
    }

    /**
     * <code>optional int32 image_id = 12;</code>
     */
    public final int getImageId() {
        return imageId_;
    }

    /**
     * <code>optional int32 image_id = 12;</code>
     */
    public final JoyProtocol$BbsTopic setImageId(int value) {
        imageId_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }

    /**
     * <code>optional int32 image_id = 12;</code>
     */
    public final JoyProtocol$BbsTopic clearImageId() {
        imageId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    /**
     * <code>optional string image_url = 13;</code>
     */
    public final boolean hasImageUrl() {
        return (bitField0_ & 0x00000080) != 0;
    }

    /**
     * <code>optional string image_url = 13;</code>
     */
    public final String getImageUrl() {
        return imageUrl_;
    }

    /**
     * <code>optional string image_url = 13;</code>
     */
    public final JoyProtocol$BbsTopic setImageUrl(String value) {
        // Same null rule as the nick name, keeping imageUrl_ non-null.
        if (value == null) {
            throw new NullPointerException();
        }
        imageUrl_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }

    /**
     * <code>optional string image_url = 13;</code>
     */
    public final JoyProtocol$BbsTopic clearImageUrl() {
        imageUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    /**
     * <code>optional int32 comments = 14;</code>
     */
    public final boolean hasComments() {
        return (bitField0_ & 0x00000100) != 0;
    }

    /**
     * <code>optional int32 comments = 14;</code>
     */
    public final int getComments() {
        return comments_;
    }

    /**
     * <code>optional int32 comments = 14;</code>
     */
    public final JoyProtocol$BbsTopic setComments(int value) {
        comments_ = value;
        bitField0_ |= 0x00000100;
        return this;
    }

    /**
     * <code>optional int32 comments = 14;</code>
     */
    public final JoyProtocol$BbsTopic clearComments() {
        comments_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    /**
     * <code>optional int32 category = 15;</code>
     */
    public final boolean hasCategory() {
        return (bitField0_ & 0x00000200) != 0;
    }

    /**
     * <code>optional int32 category = 15;</code>
     */
    public final int getCategory() {
        return category_;
    }

    /**
     * <code>optional int32 category = 15;</code>
     */
    public final JoyProtocol$BbsTopic setCategory(int value) {
        category_ = value;
        bitField0_ |= 0x00000200;
        return this;
    }

    /**
     * <code>optional int32 category = 15;</code>
     */
    public final JoyProtocol$BbsTopic clearCategory() {
        category_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    /***
     * 写入protocol buf序列化对象
     * @param output
     */
    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields 1 to 5 are written even at their defaults, so an empty topic yields 10 bytes: one
        // tag byte plus one zero value or zero length byte for each of the five.
        output.writeInt32(1, topicId);
        output.writeInt32(2, topicType);
        output.writeString(3, title);
        output.writeString(4, content);
        // Field 5 is an int64 varint; publishTime 0 costs 2 bytes with its tag, while a negative
        // value takes ten value bytes.
        output.writeInt64(5, publishTime);
        // From here on, each field goes out only if its bit is set, in ascending field number.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeInt64(6, publishUid_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(7, publishNickName_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeInt32(8, publishImgId_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeInt32(9, publishSex_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeInt32(10, hits_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeInt32(11, hideUid_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeInt32(12, imageId_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeString(13, imageUrl_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeInt32(14, comments_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeInt32(15, category_);
        }
        super.writeTo(output);
    }

    /***
     * 计算protocol buf序列化后的大小
     */
    @Override
    protected final int computeSerializedSize() {
        // Must add exactly what writeTo writes, which is the five unconditional fields plus one
        // term per set bit; otherwise the size would disagree with the bytes produced.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeInt32Size(1, topicId);
        size += CodedOutputByteBufferNano.computeInt32Size(2, topicType);
        size += CodedOutputByteBufferNano.computeStringSize(3, title);
        size += CodedOutputByteBufferNano.computeStringSize(4, content);
        size += CodedOutputByteBufferNano.computeInt64Size(5, publishTime);
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, publishUid_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, publishNickName_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, publishImgId_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, publishSex_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, hits_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, hideUid_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, imageId_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(13, imageUrl_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, comments_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, category_);
        }
        return size;
    }

    /***
     * 从buff中读取protocol buf对象
     * @param input
     * @return
     */
    @Override
    public final JoyProtocol$BbsTopic mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Merges into the current state without clearing it, so fields missing from the input keep
        // their old values and bits, and a repeated tag overwrites the earlier value.
        while (true) {
            // A tag of 0 means the input is exhausted and ends the loop.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Java matches case labels regardless of where default sits, so this branch
                // handles only tags not listed below; parseUnknownField skips such a field and
                // returns false on an end-group tag.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    // After a skipped field the loop reads the next tag.
                    break;
                }
                // 8 = 1 << 3 | 0, field 1 as a varint; fields 1 to 5 set no bit because they have
                // none.
                case 8: {
                    topicId = input.readInt32();
                    break;
                }
                case 16: {
                    topicType = input.readInt32();
                    break;
                }
                // 26 = 3 << 3 | 2, field 3 as a length-delimited string; 34 is field 4 the same
                // way.
                case 26: {
                    title = input.readString();
                    break;
                }
                case 34: {
                    content = input.readString();
                    break;
                }
                // 40 = 5 << 3 | 0, publishTime as an int64 varint.
                case 40: {
                    publishTime = input.readInt64();
                    break;
                }
                // 48 = 6 << 3 | 0; from field 6 on, each read also sets the field's presence bit
                // so that writeTo emits it again.
                case 48: {
                    publishUid_ = input.readInt64();
                    bitField0_ |= 0x00000001;
                    break;
                }
                // 58 = 7 << 3 | 2, the nick name string.
                case 58: {
                    publishNickName_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 64: {
                    publishImgId_ = input.readInt32();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 72: {
                    publishSex_ = input.readInt32();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 80: {
                    hits_ = input.readInt32();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 88: {
                    hideUid_ = input.readInt32();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 96: {
                    imageId_ = input.readInt32();
                    bitField0_ |= 0x00000040;
                    break;
                }
                // 106 = 13 << 3 | 2, the only string among fields 8 to 15; the others are varints
                // with wire type 0.
                case 106: {
                    imageUrl_ = input.readString();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 112: {
                    comments_ = input.readInt32();
                    bitField0_ |= 0x00000100;
                    break;
                }
                // 120 = 15 << 3 | 0, the highest tag handled here; anything higher falls to
                // default.
                case 120: {
                    category_ = input.readInt32();
                    bitField0_ |= 0x00000200;
                    break;
                }
            }
        }
    }

    /***
     * 从byte数组中解析出BbsTopic对象
     */
    public static JoyProtocol$BbsTopic parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Starts from a freshly cleared topic, so fields absent from data stay at their defaults
        // with their bits off.
        return MessageNano.mergeFrom(new JoyProtocol$BbsTopic(), data);
    }

    public static JoyProtocol$BbsTopic parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Reads from the stream's current position until tag 0 or an end-group tag.
        return new JoyProtocol$BbsTopic().mergeFrom(input);
    }
}
