/*
 * Callback that receives a float progress value.
 */
package sonar.render;

public interface ProgressListener {
   void onProgress(float progress);
}
