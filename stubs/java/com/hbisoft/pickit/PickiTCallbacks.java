package com.hbisoft.pickit;

import java.util.ArrayList;

/**
 * Stand-in for the PickiT library's callbacks (no registry reachable here serves that library):
 * the five that the documents screens implement.
 */
public interface PickiTCallbacks {
    void PickiTonUriReturned();

    void PickiTonStartListener();

    void PickiTonProgressUpdate(int progress);

    void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason);

    void PickiTonMultipleCompleteListener(ArrayList<String> paths, boolean wasSuccessful, String Reason);
}
