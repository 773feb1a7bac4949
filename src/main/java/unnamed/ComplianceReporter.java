/*
 * Sends a user's compliance degree through the app's user utilities as a JSON object with one
 * field.
 */
package unnamed;

import com.syvetor.basis.utils.UserUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ComplianceReporter {

    private static final String complianceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void reportComplianceDegree(String userComplianceDegree) {
        // Any exception from building or sending the report is caught and dropped, so callers
        // never see it.
        try {
            JSONObject json = new JSONObject();
            json.put(complianceKey, userComplianceDegree);
            UserUtils.reportCompliance(json, false);
        } catch (Exception e) {
        }
    }
}
