/*
 * Serializable holder for a lost count, a gained count and a label. toString prints both counts
 * but not the label. The counts are Integer, so they may be null, which prints as "null".
 */
package app.model;

import java.io.Serializable;

import app.util.StringUtil;

public class FriendsDiff implements Serializable {

  public Integer lostDiff;
  public Integer gainedDiff;
  public String  label;

  public FriendsDiff (Integer lostDiff, Integer gainedDiff, String label) {
    this.lostDiff   = lostDiff;
    this.gainedDiff = gainedDiff;
    this.label      = label;
  }

  @Override
  public String toString() {
    return StringUtil.newBuilder("Lost Dif: ")
                     .append(lostDiff)
                     .append(", Gained Dif: ")
                     .append(gainedDiff)
                     .toString();
  }

  public FriendsDiff() {
  }
}
