/*
 * Stand-in for the runtime-permission library's result callback, under the name the code calls.
 * b reports the granted permissions and whether all asked for were granted; a reports the denied ones.
 */
package f.d.a;

import java.util.List;

public interface b {
    void b(List<String> granted, boolean isAll);

    void a(List<String> denied, boolean never);
}
