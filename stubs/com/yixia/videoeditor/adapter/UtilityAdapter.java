/*
 * Stand-in for the native video encoder (a device part): each command's output file is written
 * from its input files, without encoding. "concat:a|b" inputs are joined byte for byte, any other
 * command copies its first input. The filter parser reports ready once it is initialised.
 */
package com.yixia.videoeditor.adapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UtilityAdapter {
    private static boolean parserReady;

    /** Runs an ffmpeg-style command line; 0 on success, 1 when an input is missing or writing fails. */
    public static int FFmpegRun(String tag, String cmd) {
        String[] args = cmd.trim().split("\\s+");
        List<String> inputs = new ArrayList<>();
        for (int i = 0; i < args.length - 1; i++) {
            if ("-i".equals(args[i])) {
                String input = args[i + 1];
                if (input.startsWith("concat:")) {
                    inputs.addAll(Arrays.asList(input.substring("concat:".length()).split("\\|")));
                } else if (inputs.isEmpty()) {
                    inputs.add(input);
                }
            }
        }
        if (inputs.isEmpty()) {
            return 1;
        }
        try (OutputStream out = new FileOutputStream(args[args.length - 1])) {
            for (String input : inputs) {
                try (InputStream in = new FileInputStream(new File(input))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    /** 100 when the parser is ready for the recorded parts, -1 when it was never initialised. */
    public static int FilterParserAction(String settings, int action) {
        return parserReady ? 100 : -1;
    }

    public static void freeFilterParser() {
        parserReady = false;
    }

    public static void initFilterParser() {
        parserReady = true;
    }
}
