/*
 * Mutable holder for one user's account details, counters and flags, all in public fields. Only
 * the comment and like counts also have getters, and these return the fields unchanged.
 */
package app.model;

import java.util.Date;

public class UserProfile {

  public ApiCredentials   credentials;
  public int              commentsCount;
  public int              likesCount;
  public int              rowId;
  public String           username;
  public String           pictureUrl;
  public String           fullName;
  public boolean          firstLoginMade;
  public boolean          updateOnStart;
  public Date joinDate;

  /**
   * @return the commentsCount
   */
  public int getCommentsCount() {
    return commentsCount;
  }

  /**
   * @return the likesCount
   */
  public int getLikesCount() {
    return likesCount;
  }
}
