/*
 * Runs the whole Spring Boot application against its database, posting JSON through MockMvc to the
 * /dmp/resourceSpec/ endpoints or calling ResourceSpecService directly, then checking the stored
 * rows with raw SQL through JdbcTemplate. Most tests start with save(), which posts the SPEC
 * template and reads back the new id, and characteristics() flattens what was stored into strings
 * so one assertion can compare it. The @Before cleanup runs before every test, so tests share no
 * rows except characteristic spec 1000 and the values that belong to it.
 */
package com.ai.bss.resource.spec;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ai.abc.exception.BaseException;
import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.resource.spec.constant.ResourceConsts;
import com.ai.bss.resource.spec.model.ResourceSpec;
import com.ai.bss.resource.spec.service.ResourceSpecService;
import com.jayway.jsonpath.JsonPath;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class ResourceSpecAppTest {

    /**
     * The %s is the spec name, and call() turns single quotes into double quotes. It declares
     * voltage with values 220 then 110 and mode with no values, and later assertions count on that
     * order and shape.
     */
    private static final String SPEC = "{'specName':'%s','deviceModel':'SM-200','vendorPartyId':1001,'characteristicSpecs':["
        + "{'charSpecName':'voltage','unit':'V','valueFrom':'0','valueTo':'250','characteristicSpecValues':[{'value':'220'},"
        + "{'value':'110'}]},{'charSpecName':'mode','characteristicSpecValues':[]}]}";

    @Autowired
    MockMvc mockMvc;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    ResourceSpecService resourceSpecService;

    @Before
    public void keepOnlyVendorList() {
        // Sent as one multi-statement string; afterwards only characteristic_spec 1000 and value
        // rows with char_spec_id 1000 remain.
        jdbcTemplate.execute("delete from business_spec_characteristic_use; delete from resource_spec;"
            + " delete from characteristic_spec_value where char_spec_id <> 1000;"
            + " delete from characteristic_spec where char_spec_id <> 1000");
    }

    private ResultActions call(String path, String body) throws Exception {
        // Swapping quotes lets bodies be written in Java strings without escapes, so no value in a
        // body may itself contain a single quote.
        return mockMvc.perform(post("/dmp/resourceSpec/" + path).contentType(MediaType.APPLICATION_JSON)
            .content(body.replace('\'', '"')));
    }

    private long save(String specName) throws Exception {
        // Stops the test at once if the reply is not a success, then takes the highest spec_id as
        // the new spec, which assumes generated ids grow with each insert.
        call("saveResourceSpec", String.format(SPEC, specName)).andExpect(jsonPath("$.success").value(true));
        return query("select max(spec_id) from resource_spec", Long.class);
    }

    private <T> T query(String sql, Class<T> type) {
        return jdbcTemplate.queryForObject(sql, type);
    }

    /** Each stored characteristic of the spec as name/unit/from/to=value, one row a value. */
    private List<String> characteristics(long specId) {
        // The left join keeps a characteristic with no values as one row, so mode gives "mode///="
        // because concat turns its null unit, bounds and value into empty strings. Ordering by
        // characteristic id, then value id, follows save order, which puts 220 before 110.
        return jdbcTemplate.queryForList("select concat(c.char_spec_name, '/', unit, '/', value_from, '/', value_to, '=', value)"
            + " from business_spec_characteristic_use u join characteristic_spec c on c.char_spec_id = u.char_spec_id left join"
            + " characteristic_spec_value v on v.char_spec_id = c.char_spec_id where spec_id = ? order by c.char_spec_id,"
            + " char_spec_value_id", String.class, specId);
    }

    @Test
    public void saveResourceSpecStoresVendorAndCharacteristics() throws Exception {
        long specId = save("Smart meter");
        // Expects the vendor code and name filled in for vendorPartyId 1001, and
        // dynamic_registration stored as 0 although SPEC sends none.
        assertEquals("Smart meter HUAWEI Huawei 0", query("select concat_ws(' ', spec_name, vendor_code, vendor_name,"
            + " dynamic_registration) from resource_spec", String.class));
        assertEquals(asList("voltage/V/0/250=220", "voltage/V/0/250=110", "mode///="), characteristics(specId));
    }

    @Test
    public void findProductKeyHandsOutNewHexKeys() throws Exception {
        // The body is empty, and the key is read from data.productKey of the reply.
        String first = JsonPath.read(call("findProductKey", "").andReturn().getResponse().getContentAsString(), "$.data.productKey");
        String second = JsonPath.read(call("findProductKey", "").andReturn().getResponse().getContentAsString(), "$.data.productKey");
        // Each call must give a new key of 32 lowercase hex digits.
        assertTrue(first.matches("[0-9a-f]{32}"));
        assertNotEquals(first, second);
    }

    @Test
    public void updateResourceSpecChangesSpecAndCharacteristics() throws Exception {
        long specId = save("Smart meter");
        // Targets voltage by id, the lowest in the use table because voltage is saved first. It
        // renames voltage and replaces its two values with three, adds power without an id, and
        // leaves mode out of the request.
        call("updateResourceSpec", "{'specId':" + specId + ",'deviceModel':'SM-300','description':'new','dynamicRegistration':'1',"
            + "'characteristicSpecs':[{'charSpecId':" + query("select min(char_spec_id) from business_spec_characteristic_use", Long.class)
            + ",'charSpecName':'volt','unit':'kV','valueFrom':'0','valueTo':'1','characteristicSpecValues':[{'value':'0.22'},"
            + "{'value':'0.11'},{'value':'0.38'}]},{'charSpecName':'power','characteristicSpecValues':[{'value':'5'}]}]}")
            .andExpect(jsonPath("$.success").value(true));
        assertEquals("SM-300 new 1", query("select concat_ws(' ', device_model, description, dynamic_registration)"
            + " from resource_spec", String.class));
        // Mode survives although the request leaves it out, so an update changes or adds
        // characteristics without dropping unlisted ones, and power comes last as the newest id.
        assertEquals(asList("volt/kV/0/1=0.22", "volt/kV/0/1=0.11", "volt/kV/0/1=0.38", "mode///=", "power///=5"), characteristics(specId));
    }

    @Test
    public void deleteResourceSpecRemovesItsRows() throws Exception {
        long specId = save("Smart meter");
        call("deleteResourceSpec", "{'specId':" + specId + "}").andExpect(jsonPath("$.success").value(true));
        // "0 0 1 3" reads as no spec rows, no use rows, one characteristic spec and three value
        // rows left, so the spec's own characteristics go with it.
        assertEquals("0 0 1 3", query("select concat_ws(' ', (select count(*) from resource_spec), (select count(*) from"
            + " business_spec_characteristic_use), (select count(*) from characteristic_spec), (select count(*) from"
            + " characteristic_spec_value))", String.class));
    }

    @Test
    public void deleteBusinessSpecCharacteristicUseRemovesOneCharacteristic() throws Exception {
        long specId = save("Smart meter");
        // max(char_spec_id) picks mode, the last characteristic saved, which assumes new ids
        // exceed the kept 1000; businessParams wraps both ids.
        call("deleteBusinessSpecCharacteristicUse", "{'businessParams':{'specId':" + specId + ",'charSpecId':"
            + query("select max(char_spec_id) from characteristic_spec", Long.class) + "}}")
            .andExpect(jsonPath("$.success").value(true));
        assertEquals(asList("voltage/V/0/250=220", "voltage/V/0/250=110"), characteristics(specId));
        // The count drops from 3 to 2, so mode's characteristic spec row is deleted along with its
        // use row.
        assertEquals(Long.valueOf(2), query("select count(*) from characteristic_spec", Long.class));
    }

    @Test
    public void findResourceSpecReturnsItsCharacteristicsOutsideATransaction() throws Exception {
        long specId = save("Smart meter");
        // Called without a test transaction, so characteristicSpecs must be filled before the
        // service returns. Names are sorted because list order is not asserted, which gives
        // "mode[]" before "voltage[220, 110]".
        assertEquals(asList("mode[]", "voltage[220, 110]"), resourceSpecService.findResourceSpec(specId).getCharacteristicSpecs()
            .stream().map(characteristicSpec -> characteristicSpec.getCharSpecName() + characteristicSpec
                .getCharacteristicSpecValues().stream().map(CharacteristicSpecValue::getValue).collect(toList()))
            .sorted().collect(toList()));
        // An id with no spec gives null rather than an exception.
        assertNull(resourceSpecService.findResourceSpec(specId + 1));
    }

    @Test
    public void findResourceSpecAllSearchesByNameOrIdAPageAtATime() throws Exception {
        long smartMeter = save("Smart meter");
        save("Water meter");
        save("Gateway");
        // pageNumber stays 0, the first page, and the service writes the match count back into
        // this same PageInfo as totalNumber.
        PageInfo page = new PageInfo();
        page.setPageSize(10);
        // "meter" matches part of two of the three names.
        assertEquals(asList("Smart meter", "Water meter"), names(resourceSpecService.findResourceSpecAll("meter", page)));
        assertEquals(2, page.getTotalNumber());
        // The spec id written as text also finds its spec.
        assertEquals(asList("Smart meter"), names(resourceSpecService.findResourceSpecAll("" + smartMeter, page)));
        assertEquals(1, page.getTotalNumber());
        page.setPageSize(2);
        // An empty search matches all three specs; a page size of 2 returns two rows while
        // totalNumber still counts 3.
        assertEquals(2, resourceSpecService.findResourceSpecAll("", page).size());
        assertEquals(3, page.getTotalNumber());
    }

    private List<String> names(List<ResourceSpec> specs) {
        return specs.stream().map(ResourceSpec::getSpecName).sorted().collect(toList());
    }

    @Test
    public void mistakesComeBackAsErrorReplies() throws Exception {
        expectError("saveResourceSpec", String.format(SPEC, ""), ResourceConsts.WEB_SPECNAME_NULL);
        // Spec rows plus characteristic spec rows sum to 1, only the kept spec 1000, so a failed
        // save leaves neither the spec nor its characteristics behind.
        assertEquals(Long.valueOf(1), query("select (select count(*) from resource_spec) + count(*) from characteristic_spec", Long.class));
        // A missing specId, an id with no spec and a missing charSpecId each give an error reply
        // with its own message.
        expectError("deleteResourceSpec", "{}", ResourceConsts.WEB_SPECID_NULL);
        expectError("deleteResourceSpec", "{'specId':-1}", ResourceConsts.RS_NULL);
        expectError("deleteBusinessSpecCharacteristicUse", "{'businessParams':{'specId':1}}", ResourceConsts.WEB_CHARSPECID_NULL);
        try {
            // Called directly, a null id throws BaseException instead of returning null.
            resourceSpecService.findResourceSpec(null);
            fail();
        } catch (BaseException bse) {
            assertEquals(ResourceConsts.WEB_SPECID_NULL, bse.getMessage());
        }
    }

    private void expectError(String path, String body, String message) throws Exception {
        // An error reply has success false and the constant itself as its message.
        call(path, body).andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").value(message));
    }

}
