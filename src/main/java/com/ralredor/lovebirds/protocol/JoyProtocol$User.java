/*
 * Holds one user's profile as a protocol buffer nano message and converts it to and from the
 * protobuf wire format. Three fields (id, nickName, sex) are public and are always written. The
 * other fifteen are private, and each has a bit in bitField0_ that its setter and mergeFrom turn
 * on and its clear method turns off. writeTo and computeSerializedSize walk the same fields under
 * the same bit tests, so the reported size matches the bytes written. mergeFrom reads tags until
 * the input ends, and parseFrom builds a cleared instance and merges into it.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

/**
 * 用户信息
 */
public final class JoyProtocol$User extends ParcelableMessageNano {
    /**
     * Shared zero-length array, created on the first call to emptyArray and reused afterwards. It
     * is volatile so that a thread which sees it non-null also sees the finished array.
     */
    private static volatile JoyProtocol$User[] _emptyArray;

    /**
     * Double-checked lazy initialisation. The unlocked check avoids taking the lock once the array
     * exists. The second check inside the lock stops two racing threads from each creating an
     * array.
     */
    public static JoyProtocol$User[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$User[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Holds one presence bit per optional field, from 0x1 for imgId_ up to 0x4000 for lovers_, in
     * field-number order. A set bit makes writeTo emit that field even when its value equals the
     * default.
     */
    private int bitField0_;

    /**
     * 用户id
     */
    public long id;

    /**
     * 用户昵称
     */
    public String nickName;

    /**
     * 性别
     */
    public int sex;

    /**
     * 头像ID
     */
    private int imgId_;

    /**
     * 头像url
     */
    private String imgUrl_;

    /**
     * 签名
     */
    private String signature_;

    /**
     * Written as wire field 7 only while presence bit 0x8 is set; read back from tag 56.
     */
    private int isInner_;

    /**
     * 年龄
     */
    private String age_;

    /**
     * 城市
     */
    private String city_;

    /**
     * 我的偏好-性别
     */
    private int preferenceSex_;

    /**
     * 我的偏好-个性
     */
    private String personality_;

    /**
     * 我的偏好-事业
     */
    private String career_;

    /**
     * 我的偏好-收入水平
     */
    private String incomeLevels_;

    /**
     * 我的偏好-情感状况
     */
    private String emotional_;

    /**
     * 修改时间
     */
    private long lastUpdate_;

    /**
     * 用户设备状态
     */
    private long deviceStatus_;

    /**
     * 是否在线
     */
    private boolean isOnline_;

    /**
     * 情侣
     */
    private long lovers_;

    /**
     * Starts from the same state that clear() sets, so a new instance has no presence bits and no
     * cached size.
     */
    public JoyProtocol$User() {
        clear();
    }

    /**
     * Resets every field in place and returns this so calls can chain. Setting cachedSize to -1
     * marks the cached serialized size as unknown, so the next size query recomputes it instead of
     * reusing a size from before the reset.
     */
    public JoyProtocol$User clear() {
        bitField0_ = 0;
        id = 0L;
        nickName = "";
        sex = 0;
        imgId_ = 0;
        imgUrl_ = "";
        signature_ = "";
        isInner_ = 0;
        age_ = "";
        city_ = "";
        preferenceSex_ = 0;
        personality_ = "";
        career_ = "";
        incomeLevels_ = "";
        emotional_ = "";
        lastUpdate_ = 0L;
        deviceStatus_ = 0L;
        isOnline_ = false;
        lovers_ = 0L;
        cachedSize = -1;
        return this;
    }

    /**
     * Writes fields in ascending field number. id, nickName and sex have no presence bit and are
     * written every time, even when they are 0 or empty. Every other field is written only when
     * its bit is set. The base class's part is written last.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        output.writeInt64(1, this.id);
        output.writeString(2, this.nickName);
        output.writeInt32(3, this.sex);
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeInt32(4, this.imgId_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(5, this.imgUrl_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(6, this.signature_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeInt32(7, this.isInner_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(8, this.age_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeString(9, this.city_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeInt32(10, this.preferenceSex_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeString(11, this.personality_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeString(12, this.career_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeString(13, this.incomeLevels_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeString(14, this.emotional_);
        }
        // Field numbers jump from 14 to 17 here; this class neither writes nor reads fields 15 and
        // 16.
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeInt64(17, this.lastUpdate_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeInt64(18, this.deviceStatus_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            output.writeBool(19, this.isOnline_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            output.writeInt64(20, this.lovers_);
        }
        super.writeTo(output);
    }

    /**
     * Must add a size for exactly the fields that writeTo writes, under the same tests. If a field
     * were written but not counted, or counted but not written, the length prefix used when this
     * message is nested would not match its bytes.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each compute*Size call counts the tag plus the encoded value. For example, an id of 0
        // takes two bytes: one tag byte and one varint byte.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeInt64Size(1, this.id);
        // A string's size counts the tag, the length varint and the UTF-8 bytes. For example, a
        // nickName of "ab" gives 1 + 1 + 2 = 4.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(2, this.nickName);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeInt32Size(3, this.sex);
        if ((bitField0_ & 0x00000001) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(4, this.imgId_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(5, this.imgUrl_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(6, this.signature_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(7, this.isInner_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(8, this.age_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(9, this.city_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(10, this.preferenceSex_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(11, this.personality_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(12, this.career_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(13, this.incomeLevels_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(14, this.emotional_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(17, this.lastUpdate_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(18, this.deviceStatus_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(19, this.isOnline_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(20, this.lovers_);
        }
        return size;
    }

    /**
     * Reads tags until readTag returns 0 at the end of input, overwriting the matching field each
     * time, so a field that appears twice keeps its last value. It does not clear the object
     * first, so fields absent from the input keep whatever this object already held.
     */
    @Override
    public JoyProtocol$User mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Each case label is a wire tag: the field number shifted left three bits plus the
            // wire type. For example, 8 is field 1 as a varint, 18 is field 2 as length-delimited
            // (2*8+2), and 136 is field 17 as a varint (17*8).
            switch (tag) {
                case 0:
                    return this;
                // Unknown tags are skipped by parseUnknownField. When it returns false, parsing
                // stops and the object is returned as filled so far. Java matches case labels by
                // value, so placing default first does not change which case runs.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // The three public fields set no presence bit when read, so reading them changes
                // nothing that writeTo checks.
                case 8: {
                    this.id = input.readInt64();
                    break;
                }
                case 18: {
                    this.nickName = input.readString();
                    break;
                }
                case 24: {
                    this.sex = input.readInt32();
                    break;
                }
                // From here on, each optional field also sets its presence bit, so a value read
                // from the input, even 0 or empty, is written back out by writeTo.
                case 32: {
                    this.imgId_ = input.readInt32();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 42: {
                    this.imgUrl_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 50: {
                    this.signature_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 56: {
                    this.isInner_ = input.readInt32();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 66: {
                    this.age_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 74: {
                    this.city_ = input.readString();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 80: {
                    this.preferenceSex_ = input.readInt32();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 90: {
                    this.personality_ = input.readString();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 98: {
                    this.career_ = input.readString();
                    bitField0_ |= 0x00000100;
                    break;
                }
                case 106: {
                    this.incomeLevels_ = input.readString();
                    bitField0_ |= 0x00000200;
                    break;
                }
                case 114: {
                    this.emotional_ = input.readString();
                    bitField0_ |= 0x00000400;
                    break;
                }
                case 136: {
                    this.lastUpdate_ = input.readInt64();
                    bitField0_ |= 0x00000800;
                    break;
                }
                case 144: {
                    this.deviceStatus_ = input.readInt64();
                    bitField0_ |= 0x00001000;
                    break;
                }
                case 152: {
                    this.isOnline_ = input.readBool();
                    bitField0_ |= 0x00002000;
                    break;
                }
                case 160: {
                    this.lovers_ = input.readInt64();
                    bitField0_ |= 0x00004000;
                    break;
                }
            }
        }
    }

    /**
     * MessageNano.mergeFrom reads the whole array into a fresh, cleared instance and reports
     * malformed data as InvalidProtocolBufferNanoException.
     */
    public static JoyProtocol$User parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new JoyProtocol$User(), data);
    }

    /**
     * Reads from the stream's current position until a zero tag appears or parseUnknownField
     * signals a stop.
     */
    public static JoyProtocol$User parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new JoyProtocol$User().mergeFrom(input);
    }

    /**
     * Reports the presence bit, not the value. After setImgId(0) this returns true, even though
     * getImgId() returns the same 0 as an unset field.
     */
    public boolean hasImgId() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public int getImgId() {
        return imgId_;
    }

    /**
     * Stores the value and sets bit 0x1, so writeTo emits field 4 even when the value is 0.
     */
    public JoyProtocol$User setImgId(int value) {
        imgId_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Clears both the value and the bit, so writeTo skips field 4 again.
     */
    public JoyProtocol$User clearImgId() {
        imgId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public boolean hasImgUrl() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public String getImgUrl() {
        return imgUrl_;
    }

    /**
     * Rejects null with NullPointerException before changing any state. Because clear, mergeFrom
     * and this setter only ever store strings, imgUrl_ never holds null when writeTo passes it to
     * writeString.
     */
    public JoyProtocol$User setImgUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        imgUrl_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public JoyProtocol$User clearImgUrl() {
        imgUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public boolean hasSignature() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public String getSignature() {
        return signature_;
    }

    /**
     * Applies the same null rule as setImgUrl; the bit 0x4 it sets controls whether field 6 is
     * written.
     */
    public JoyProtocol$User setSignature(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        signature_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public JoyProtocol$User clearSignature() {
        signature_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public boolean hasIsInner() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public int getIsInner() {
        return isInner_;
    }

    /**
     * Accepts any int and sets bit 0x8, which controls field 7.
     */
    public JoyProtocol$User setIsInner(int value) {
        isInner_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public JoyProtocol$User clearIsInner() {
        isInner_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public boolean hasAge() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public String getAge() {
        return age_;
    }

    public JoyProtocol$User setAge(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        age_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public JoyProtocol$User clearAge() {
        age_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    public boolean hasCity() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public String getCity() {
        return city_;
    }

    /**
     * Rejects null like the other string setters; bit 0x20 controls field 9.
     */
    public JoyProtocol$User setCity(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        city_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }

    public JoyProtocol$User clearCity() {
        city_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public boolean hasPreferenceSex() {
        return (bitField0_ & 0x00000040) != 0;
    }

    public int getPreferenceSex() {
        return preferenceSex_;
    }

    public JoyProtocol$User setPreferenceSex(int value) {
        preferenceSex_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }

    public JoyProtocol$User clearPreferenceSex() {
        preferenceSex_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    public boolean hasPersonality() {
        return (bitField0_ & 0x00000080) != 0;
    }

    public String getPersonality() {
        return personality_;
    }

    public JoyProtocol$User setPersonality(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        personality_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }

    public JoyProtocol$User clearPersonality() {
        personality_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    public boolean hasCareer() {
        return (bitField0_ & 0x00000100) != 0;
    }

    public String getCareer() {
        return career_;
    }

    /**
     * Bit 0x100 controls field 12; a null value throws before the field or bit changes.
     */
    public JoyProtocol$User setCareer(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        career_ = value;
        bitField0_ |= 0x00000100;
        return this;
    }

    public JoyProtocol$User clearCareer() {
        career_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    public boolean hasIncomeLevels() {
        return (bitField0_ & 0x00000200) != 0;
    }

    public String getIncomeLevels() {
        return incomeLevels_;
    }

    public JoyProtocol$User setIncomeLevels(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        incomeLevels_ = value;
        bitField0_ |= 0x00000200;
        return this;
    }

    public JoyProtocol$User clearIncomeLevels() {
        incomeLevels_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    public boolean hasEmotional() {
        return (bitField0_ & 0x00000400) != 0;
    }

    public String getEmotional() {
        return emotional_;
    }

    public JoyProtocol$User setEmotional(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        emotional_ = value;
        bitField0_ |= 0x00000400;
        return this;
    }

    public JoyProtocol$User clearEmotional() {
        emotional_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    public boolean hasLastUpdate() {
        return (bitField0_ & 0x00000800) != 0;
    }

    public long getLastUpdate() {
        return lastUpdate_;
    }

    /**
     * Stores any long and sets bit 0x800, so field 17 is written even for 0.
     */
    public JoyProtocol$User setLastUpdate(long value) {
        lastUpdate_ = value;
        bitField0_ |= 0x00000800;
        return this;
    }

    public JoyProtocol$User clearLastUpdate() {
        lastUpdate_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    public boolean hasDeviceStatus() {
        return (bitField0_ & 0x00001000) != 0;
    }

    public long getDeviceStatus() {
        return deviceStatus_;
    }

    public JoyProtocol$User setDeviceStatus(long value) {
        deviceStatus_ = value;
        bitField0_ |= 0x00001000;
        return this;
    }

    public JoyProtocol$User clearDeviceStatus() {
        deviceStatus_ = 0L;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
    }

    public boolean hasIsOnline() {
        return (bitField0_ & 0x00002000) != 0;
    }

    public boolean getIsOnline() {
        return isOnline_;
    }

    /**
     * Calling setIsOnline(false) still sets bit 0x2000, so false is written as field 19. Only
     * clearIsOnline removes it from the output.
     */
    public JoyProtocol$User setIsOnline(boolean value) {
        isOnline_ = value;
        bitField0_ |= 0x00002000;
        return this;
    }

    public JoyProtocol$User clearIsOnline() {
        isOnline_ = false;
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
    }

    public boolean hasLovers() {
        return (bitField0_ & 0x00004000) != 0;
    }

    public long getLovers() {
        return lovers_;
    }

    /**
     * Sets bit 0x4000 (bit 14), the highest bit used in bitField0_, which controls field 20.
     */
    public JoyProtocol$User setLovers(long value) {
        lovers_ = value;
        bitField0_ |= 0x00004000;
        return this;
    }

    /**
     * Resets lovers_ to 0 and drops bit 0x4000, so field 20 is no longer written or counted in the
     * size.
     */
    public JoyProtocol$User clearLovers() {
        lovers_ = 0L;
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
    }
}
