/*
 * Immutable holder for a user's name and the URLs of their profile and cover pictures.
 */
package app.model;

public final class UserDetails {
    public final String name;

    public final String profilePicUrl;
    public final String coverPicUrl;

    public UserDetails(String name, String profilePicUrl, String coverPicUrl) {
        this.name = name;
        this.profilePicUrl = profilePicUrl;
        this.coverPicUrl = coverPicUrl;
    }

    @Override
    public String toString() {
        // The output labels profilePicUrl as profPicUrl, so searches in logs should use that key.
        return new StringBuilder("UserDetails(name='").append(name)
                .append("', profPicUrl='").append(profilePicUrl)
                .append("', coverPicUrl='").append(coverPicUrl).append("')").toString();
    }
}
