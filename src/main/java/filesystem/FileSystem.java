/*
 * Declares file operations on java.io.File paths: deletion, existence and size checks, renaming,
 * and okio streams for reading, overwriting or appending. SYSTEM holds one shared SystemFileSystem
 * instance for callers to use.
 */
package filesystem;

import java.io.File;

import okio.Sink;
import okio.Source;

/**
 * Reading, writing and managing files.
 */
public interface FileSystem {
    
    /**
     * The default file system instance.
     */
    static final SystemFileSystem SYSTEM = new SystemFileSystem();
    
    void delete(File path);
    
    void deleteContents(File directory);
    
    boolean exists(File path);
    
    long size(File path);
    
    void rename(File from, File to);
    
    Source source(File file);
    
    Sink sink(File file);
    
    Sink appendingSink(File file);
    
}
