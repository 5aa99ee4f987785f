/* Stand-in for the networking library's JSON reply listener (shrunk name d.b.f.b_2). */
package d.b.f;

import d.b.d.a_2;

import org.json.JSONObject;

public interface b_2 {

    void a(JSONObject response);

    void a(a_2 error);
}
