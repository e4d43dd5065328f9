/*
 * An empty class with no fields or methods of its own.
 */
package app.backup.state;

public class BackupStub {
}
