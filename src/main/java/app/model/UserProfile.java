package app.model;

import java.util.Date;

public class UserProfile {

  /**
   * Despite its name, this holds an ApiCredentials value.
   */
  public ApiCredentials   friendship;
  public int              allFriendsCount;
  public int              lostFriendsCount;
  public int              newFriendsCount;
  public String           displayName;
  public String           bio;
  public String           photoUrl;
  public boolean          isFollower;
  public boolean          isFollowing;
  public Date joinDate;

  /**
   * @return the allFriendsCount
   */
  public int getAllFriendsCount() {
    return allFriendsCount;
  }

  /**
   * @return the lostFriendsCount
   */
  public int getLostFriendsCount() {
    return lostFriendsCount;
  }
}
