/*
 * Stand-in for the HTML-to-PDF renderer, under the names the code calls (o name, k HTML, m folder,
 * j callback, g run; h, l and n are layout options it does not use). It writes <folder>/<name>.pdf:
 * one page holding the document's text, in a standard PDF font, and calls back a(path), or b(error).
 */
package f.h.a;

import android.content.Context;
import android.print.PrintAttributes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class a {
    public interface a_2 {
        void a(String path);

        void b(String errorInfo);
    }

    private String name;
    private String html = "";
    private String folder;
    private a_2 callback;

    public a(Context context) {
    }

    public void o(String name) {
        this.name = name;
    }

    public void h(boolean option) {
    }

    public void l(Object option) {
    }

    public void n(PrintAttributes.MediaSize mediaSize) {
    }

    public void k(String html) {
        this.html = html;
    }

    public void m(String folder) {
        this.folder = folder;
    }

    public void j(a_2 callback) {
        this.callback = callback;
    }

    public void g() {
        File file = new File(folder, name + ".pdf");
        // Only the text survives here: head, style and script blocks are dropped, every tag
        // becomes a space and whitespace collapses, so no image, table or styling of the HTML
        // reaches the file.
        String text = html.replaceAll("(?s)<(head|style|script).*?</\\1>", "").replaceAll("<[^>]*>", " ")
                .replaceAll("\\s+", " ").trim().replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 12 Tf 40 800 Td (" + text + ") Tj ET";
        // Whatever size n is given, the page is always 595 by 842 points (A4), and the text is
        // drawn as one unwrapped line.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.getBytes(StandardCharsets.UTF_8).length + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.toString().getBytes(StandardCharsets.UTF_8).length));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.toString().getBytes(StandardCharsets.UTF_8).length;
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pdf.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            callback.b(e.getMessage());
            return;
        }
        callback.a(file.getAbsolutePath());
    }
}
