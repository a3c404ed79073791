/*
 * Opens each listed AAR as a zip and reads its classes.jar as a nested zip stream, straight from
 * the outer archive with no temporary file. Every file entry of that jar is written into the
 * output folder under its own relative path, so the classes end up as plain class files.
 */
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step: copies the classes of each AAR (its classes.jar) into a class folder, as Maven puts
 * no AAR on a class path. Arguments: the folder, then the AARs joined by the path separator.
 */
public class UnpackAars {
    public static void main(String[] args) throws Exception {
        Path out = Path.of(args[0]);
        // With no second argument there are no archives; empty pieces, such as those from a
        // doubled separator, are skipped below.
        for (String aar : args.length > 1 ? args[1].split(File.pathSeparator) : new String[0]) {
            if (aar.isEmpty()) continue;
            try (ZipFile zip = new ZipFile(aar)) {
                ZipEntry classes = zip.getEntry("classes.jar");
                if (classes == null) continue;
                try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(classes))) {
                    for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
                        if (entry.isDirectory()) continue;
                        Path target = out.resolve(entry.getName());
                        Files.createDirectories(target.getParent());
                        // Copying from the stream reads only the current entry. A file with the
                        // same name in several archives is overwritten, so the last archive listed
                        // wins.
                        Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
