/*
 * Holds one frame's name plus its image as Base64 text or a URL.
 */
package app.model;

public class FrameData {

    public String base64Image;
    public String name;
    public String imageUrl;
}
