package com.ralredor.lovebirds.protocol.bean;

/**
 * Unset int fields read as 0, so a zero id cannot be told apart from a missing one. personalityId
 * stays null until assigned.
 */
public class ChangeInfo {

    /**
     * nickName : string
     * gender : 0
     * portraitUrl : string
     * signature : string
     * affectiveId : 0
     * birthday : 0
     * personalityId : [0]
     * countryId : 0
     * provinceId : 0
     * cityId : 0
     * districtId : 0
     * detailAddr : string
     */


    public String nickName;
    public int gender;
    public String portraitUrl;
    public String signature;
    public int affectiveId;
    public long birthday;
    public int countryId;
    public int provinceId;
    public int cityId;
    public int districtId;
    public String detailAddr;
    public int[] personalityId;
}
