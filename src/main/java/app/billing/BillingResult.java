package app.billing;

import app.util.StringUtil;

public class BillingResult {

  public int     responseCode;
  public String  message;

  /**
   * Constructor. Takes the response code directly.
   */
  public BillingResult(int responseCode, String message) {
    this.responseCode = responseCode;

    // A null or blank message falls back to the description of the code alone; otherwise the
    // description is appended in parentheses.
    if (message == null || message.trim().length() == 0) {
      this.message = ResponseCodes.getResponseDesc(responseCode);
    } else {
      this.message = message + " (response: " + ResponseCodes.getResponseDesc(responseCode) + ")";
    }
  }

  /**
   * Returns true if this result represents a failure, false otherwise.
   */
  public boolean isFailure() {
    // Zero is the only success code; every other value, negative included, counts as failure.
    return responseCode != 0;
  }

  @Override
  public String toString() {
    return StringUtil.newBuilder("IabResult: ").append(message).toString();
  }
}
