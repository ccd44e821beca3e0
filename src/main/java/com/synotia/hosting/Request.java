/*
 * Sends a GET request whose query string is built from name/value pairs and returns the response
 * as lines. A response line "<br />" marks a server error, and the line after it becomes the
 * HostingException message.
 */
package com.synotia.hosting;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class Request {
    private static String hex(int i) {
        // Bytes are signed, so adding 256 maps -48 to 208, which prints as "%d0"; a one-digit
        // result such as 5 is padded to "%05".
        if(i<0) i+=256;
        String s = Integer.toHexString(i);
        return "%" + (s.length()==1?"0":"") + s;
    }
    private static String format(String s) {
        try {
            byte[] arr = s.getBytes("UTF-8");
            StringBuilder b = new StringBuilder();
            for(byte i : arr)
                b.append(hex(i));
            return b.toString();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
    public static String[] execute(String php, String ...args) throws IOException, HostingException {
        StringBuilder url = new StringBuilder(php).append("?");
        // args alternates names and values; names are appended as they are, values are
        // percent-encoded.
        for(int i = 0; i<args.length; i+=2)
            url.append(args[i]).append("=").append(format(args[i+1])).append("&");
        // Removes the trailing "&", or the "?" when args is empty.
        url.deleteCharAt(url.length()-1);
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.connect();
        try (Scanner scanner = new Scanner(connection.getInputStream())) {
            ArrayList<String> array = new ArrayList<>();
            while(scanner.hasNextLine()) {
                String line = scanner.nextLine();
                if(line.equals("<br />")) throw new HostingException(scanner.nextLine());
                else array.add(line);
            }
            return array.toArray(new String[array.size()]);
        }
    }
}
