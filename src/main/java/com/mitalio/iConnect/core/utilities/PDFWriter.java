/*
 * Writes a list of maps as comma-separated text to a file in the public Downloads directory.
 * writeAsPDF builds the header from the sorted union of all map keys. It renders each map as one
 * row in that column order and hands the text to writeStringAsFile. The output is plain CSV text,
 * not a PDF document.
 */
package com.mitalio.iConnect.core.utilities;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

public class PDFWriter {
    /**
     * Holds the context from the latest writeAsPDF call; because it is static, every instance
     * shares it.
     */
    static Context mContext;
    public void writeAsPDF(List<Map<String, String>> aListOfMaps, String aFileName, Context context) throws FileNotFoundException {
        mContext = context;
        Set<String> allKeys = collectHeaders(aListOfMaps);
        // Example: maps {b=1,a=2} and {c=x,y} give the header a,b,c and the rows 2,1, and ,,xy.
        StringBuilder csv = new StringBuilder(StringUtils.join(allKeys.toArray(),",") + "\n");
        for(Map<String,String> map : aListOfMaps){
            String commaSeperatedRow = getCommaSeperatedRow(allKeys, map);
            csv.append(commaSeperatedRow).append("\n");
        }

        writeStringAsFile(csv.toString(), aFileName, context);
    }

    private void writeToFile(String aContent, String aFileName) throws FileNotFoundException {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(aFileName));
            writer.write(aContent);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    public static File getFile(String path){
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File(directory , path);
    }

    /**
     * The file name is resolved inside Downloads, and FileWriter replaces any earlier content. Any
     * failure is logged and shown as a short toast instead of being thrown.
     */
    public static void writeStringAsFile(final String fileContents, String fileName, Context context){
        try {
            File file = PDFWriter.getFile(fileName);
            file.createNewFile();
            try (FileWriter out = new FileWriter(file)) {
                Log.e("file----------->", file.getAbsolutePath());
                out.write(fileContents);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void close(BufferedWriter aWriter){
        if(aWriter != null){
            try {
                aWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String getCommaSeperatedRow(Set<String> aHeaders, Map<String, String> aMap) {
        List<String> row = new ArrayList<String>();
        for(String key : aHeaders){
            // Missing keys become empty cells and commas inside values are removed, so every row
            // keeps exactly one cell per header.
            row.add(aMap.get(key) == null ? "" : aMap.get(key).replace(",",""));
        }
        return StringUtils.join(row.toArray(),",");
    }

    private Set<String> collectHeaders(List<Map<String, String>> aListOfMaps) {
        // A TreeSet drops duplicate keys and sorts them, which fixes one column order for every
        // row.
        Set<String> headers = new TreeSet<String>();
        for(Map<String,String> map : aListOfMaps){
            headers.addAll(map.keySet());
        }
        return headers;
    }
}
