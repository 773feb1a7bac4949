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
}
