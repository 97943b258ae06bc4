/*
 * Plain record of a username with its like and comment counts. toString prints all three fields in
 * that order.
 */
package app.model;

import app.util.StringUtil;

public class UserEngagement {

  public String username;
  public int    likesCount;
  public int    commentsCount;

  @Override
  public String toString() {
    return StringUtil.newBuilder("Username: ")
                     .append(username)
                     .append(", Likes Count: ")
                     .append(likesCount)
                     .append(", Comments Count: ")
                     .append(commentsCount)
                     .toString();
  }
}
