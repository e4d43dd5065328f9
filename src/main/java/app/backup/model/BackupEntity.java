/*
 * A mutable record for one backup item: the file's path and name, an MD5 string, a content id,
 * counts of upload tries and uploaded bytes, an int status code and a long add time. DaoSession
 * registers BackupEntityDao for this class, so instances of it are what that DAO reads and writes.
 */
package app.backup.model;

public class BackupEntity {
    private String path; //file path
    private String fileName; //file name
    private String md5;
    private String contentId;
    private int uploadTries; // upload tries
    /**
     * An int, so it can count at most Integer.MAX_VALUE (2,147,483,647) bytes.
     */
    private int uploadBytes; //uploaded bytes
    private int status;
    private long addTime;

    /**
     * Three int parameters sit side by side (uploadTries, uploadBytes, status), so swapping two of
     * them still compiles; keep each call site's argument order in step with this list.
     */
    public BackupEntity(String path, String fileName, String md5, String contentId, int uploadTries, int uploadBytes,
                        int status, long addTime) {
        this.path = path;
        this.fileName = fileName;
        this.md5 = md5;
        this.contentId = contentId;
        this.uploadTries = uploadTries;
        this.uploadBytes = uploadBytes;
        this.status = status;
        this.addTime = addTime;
    }

    /**
     * Leaves every String null and every number zero until the setters fill them in.
     */
    public BackupEntity(){}

    public long getAddTime() {
        return addTime;
    }

    public String getContentID() {
        return contentId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    public int getUploadBytes() {
        return uploadBytes;
    }

    public int getUploadTrys() {
        return uploadTries;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setContentID(String contentId) {
        this.contentId = contentId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUploadBytes(int uploadBytes) {
        this.uploadBytes = uploadBytes;
    }

    public void setUploadTrys(int uploadTries) {
        this.uploadTries = uploadTries;
    }

    @Override
    public String toString() {
        // Labels use the accessor spellings contentID and uploadTrys, and any null field prints as
        // null.
        return "BackupEntity{" +
                "path='" + path + '\'' +
                ", fileName='" + fileName + '\'' +
                ", md5='" + md5 + '\'' +
                ", contentID='" + contentId + '\'' +
                ", uploadTrys=" + uploadTries +
                ", uploadBytes=" + uploadBytes +
                ", status=" + status +
                ", addTime=" + addTime +
                '}';
    }
}
