/*
 * Runs the data-binding compiler outside Gradle in steps that must go in order: the layout XML
 * under RES is processed, with stripped copies written to WORK/stripped; the layout info gathered
 * is written to WORK/info; then BaseDataBinder reads that folder back and generates the classes.
 * Every generated source goes through one JavaFileWriter that turns a canonical class name into a
 * .java path under OUT.
 */
import android.databinding.tool.BaseDataBinder;
import android.databinding.tool.LayoutXmlProcessor;
import android.databinding.tool.store.LayoutInfoInput;
import android.databinding.tool.writer.JavaFileWriter;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** Generates the view-binding classes of a res folder, as the Android Gradle plugin does. Args: RES OUT WORK PACKAGE */
public class Bindings {
    public static void main(String[] args) throws Exception {
        File res = new File(args[0]), out = new File(args[1]), work = new File(args[2]);
        String pkg = args[3];
        JavaFileWriter writer = new JavaFileWriter() {
            @Override
            public void writeToFile(String canonicalName, String contents) {
                // For example, com.example.databinding.MainBinding becomes
                // OUT/com/example/databinding/MainBinding.java; mkdirs is needed because
                // Files.writeString does not create missing folders.
                File file = new File(out, canonicalName.replace('.', '/') + ".java");
                file.getParentFile().mkdirs();
                try {
                    Files.writeString(file.toPath(), contents);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void deleteFile(String canonicalName) {
                new File(out, canonicalName.replace('.', '/') + ".java").delete();
            }
        };
        LayoutXmlProcessor processor = new LayoutXmlProcessor(pkg, writer, file -> file, true);
        processor.processResources(new LayoutXmlProcessor.ResourceInput(false, res, new File(work, "stripped")), true, false);
        File info = new File(work, "info");
        new File(work, "log").mkdirs();
        processor.writeLayoutInfoFiles(info);
        LayoutInfoInput.Args input = new LayoutInfoInput.Args(List.of(), List.of(), info, List.of(),
                new File(work, "artifact"), new File(work, "log"), pkg, false, null, true, true, false);
        // The resolver returns PACKAGE for every layout, so all binding classes land in that one
        // package.
        new BaseDataBinder(new LayoutInfoInput(input), (layoutPackage, name) -> pkg).generateAll(writer);
    }
}
