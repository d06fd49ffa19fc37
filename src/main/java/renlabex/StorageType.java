package renlabex;

/**
 * String tags for the two storage kinds: shared preferences or files.
 */
public class StorageType {

    // SharedPreference
    public static final String SP = "sp";

    // 文件存储（建议独立模块使用）
    // File storage (recommended for stand-alone module use)
    public static final String FILE = "file";
}
