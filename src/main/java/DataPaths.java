/*
 * Turns a relative data path into a File and makes its parent folders first.
 */
import java.io.File;

/**
 * Finds the program's data files under its working folder, where Files/ stands.
 */
class DataPaths {

    /**
     * The File for a path such as "Files/IData2/history5.txt". Its missing parent folders are
     * made, so the first write of a new user creates the file.
     */
    public static File getDataFile(String filename) {
        File dataFile = new File(filename);
        // The name must include a folder, because getParentFile gives null for a bare name.
        dataFile.getParentFile().mkdirs();
        return dataFile;
    }
}
