package app.dogo.com.dogo_android.vault;

/**
 * The groups a training entry can name in its groupId; a plain trick names none.
 */
public enum TrickGroup {
  GAME("game"),
  SPECIAL("special");

  private final String groupName;

  TrickGroup(String groupName) {
    this.groupName = groupName;
  }

  public String getGroupName() {
    return groupName;
  }
}
