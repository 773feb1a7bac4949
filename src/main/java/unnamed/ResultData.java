package unnamed;

/**
 * A third-party sign-in's answer: the user's ids, tokens and profile.
 */
public class ResultData {
    public String openId;
    public String unionId;
    public String nickname;
    public String gender;
    public String city;
    public String province;
    public String country;
    public String headImageUrl;
    public String language;
    public String accessToken;
    public String refreshToken;
    /** The profile the app's server keeps for the signed-in user. */
    public String profileType;
    public String profileGroup;
    public String profileCategory;
    public String profileTag;
    public String profileLevel;
    public String profileSource;
    public String profileExtra;
}
