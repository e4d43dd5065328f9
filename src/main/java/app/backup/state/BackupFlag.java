/*
 * Immutable holder of one boolean, fixed at construction with no setter.
 */
package app.backup.state;

public class BackupFlag {
    private boolean flag;

    public BackupFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
