/*
 * Drives each endpoint under /dmp/software with JSON POSTs through MockMvc against the full
 * application context, then checks the success, message, total and data fields of the answer. Rows
 * are seeded straight through the repositories. clear runs before every test and empties both
 * tables and every cache, so no test sees rows or cached lists left by another. The first group
 * covers one endpoint each. The second group pins down paging defaults, idOrName matching and the
 * refusals of deleteIndustry.
 */
package com.ai.bss.software.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ai.abc.exception.BaseException;
import com.ai.bss.software.model.Industry;
import com.ai.bss.software.model.IotApplicationType;
import com.ai.bss.software.repository.IndustryRepository;
import com.ai.bss.software.repository.IotApplicationTypeRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.CacheManager;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Calls the endpoints through the whole program, on an in-memory database.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:test")
@AutoConfigureMockMvc
public class SoftwareControllerTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    IotApplicationTypeRepository typeRepository;
    @Autowired
    IndustryRepository industryRepository;
    /**
     * Used only by clear, to reach every cache the application registered.
     */
    @Autowired
    CacheManager cacheManager;

    /**
     * Deleting rows alone would leave cached lists from an earlier test, so each cache is cleared
     * too; without this, list-reading tests could see stale names.
     */
    @Before
    public void clear() {
        typeRepository.deleteAll();
        industryRepository.deleteAll();
        for (String name : cacheManager.getCacheNames()) {
            cacheManager.getCache(name).clear();
        }
    }

    /**
     * Fails the test unless the status is 200, so errors answered as a result with success false
     * still pass here and are told apart by $.success. An exception the endpoint does not turn
     * into an answer surfaces instead from perform, which assertRefused relies on.
     */
    private ResultActions call(String endpoint, String body) throws Exception {
        return mvc.perform(post("/dmp/software/" + endpoint).contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isOk());
    }

    /**
     * Saves through the repository, so the returned entity carries its generated id.
     */
    private IotApplicationType type(String name) {
        IotApplicationType type = new IotApplicationType();
        type.setName(name);
        return typeRepository.save(type);
    }

    /**
     * Pass null as upIndustryId for a top-level category.
     */
    private Industry industry(String name, Long upIndustryId) {
        Industry industry = new Industry();
        industry.setName(name);
        industry.setUpIndustryId(upIndustryId);
        return industryRepository.save(industry);
    }

    // --- one test a job ---

    @Test
    public void addIotApplicationTypeShowsInTheListReadBefore() throws Exception {
        // Reading first caches the empty list, so the last read finds both names only if adding
        // drops or refreshes that cache.
        call("findIotApplicationType", "").andExpect(jsonPath("$.data", hasSize(0)));
        call("addIotApplicationType", "{\"name\":\"Meter\"}").andExpect(jsonPath("$.success").value(true));
        call("addIotApplicationType", "{\"name\":\"Tracker\"}");
        call("findIotApplicationType", "").andExpect(jsonPath("$.data[*].name", containsInAnyOrder("Meter", "Tracker")));
    }

    @Test
    public void findIotApplicationTypeListsAll() throws Exception {
        type("Meter");
        type("Tracker");
        call("findIotApplicationType", "").andExpect(jsonPath("$.data[*].name", containsInAnyOrder("Meter", "Tracker")));
    }

    @Test
    public void findIotApplicationTypeByIdAnswersThatRow() throws Exception {
        type("Meter");
        Long id = type("Tracker").getId();
        // Asks for the second row, so an answer that returned the first saved row would fail.
        call("findIotApplicationTypeById", "{\"id\":" + id + "}").andExpect(jsonPath("$.data.name").value("Tracker"));
    }

    @Test
    public void findIotApplicationTypeForPageTakesOneBasedPagesAndCountsAll() throws Exception {
        type("A");
        type("B");
        type("C");
        // Request pages count from 1: page 2 of size 2 over three rows starts at the third row and
        // holds 1, while total still counts all 3.
        call("findIotApplicationTypeForPage", "{\"pageNumber\":2,\"pageSize\":2,\"businessParams\":{}}")
                .andExpect(jsonPath("$.total").value(3)).andExpect(jsonPath("$.data", hasSize(1)));
        // A body with no paging fields and no businessParams must still answer, falling back to
        // defaults.
        call("findIotApplicationTypeForPage", "{}").andExpect(jsonPath("$.total").value(3));
    }

    @Test
    public void saveIndustryShowsInTheListReadBefore() throws Exception {
        Long id = industry("Manufacturing", null).getIndustryId();
        // This read caches a one-row list, so the last read shows both names only if saveIndustry
        // drops that cache.
        call("findIndustry", "").andExpect(jsonPath("$.data", hasSize(1)));
        call("saveIndustry", "{\"name\":\"Auto parts\",\"upIndustryId\":" + id + "}").andExpect(jsonPath("$.success").value(true));
        call("findIndustry", "").andExpect(jsonPath("$.data[*].name", containsInAnyOrder("Manufacturing", "Auto parts")));
    }

    @Test
    public void findIndustryListsAll() throws Exception {
        industry("Manufacturing", null);
        industry("Farming", null);
        call("findIndustry", "").andExpect(jsonPath("$.data[*].name", containsInAnyOrder("Manufacturing", "Farming")));
    }

    @Test
    public void findIndustryByIdAnswersTheParentsNameOrAnErrorWithoutId() throws Exception {
        Long up = industry("Manufacturing", null).getIndustryId();
        Long id = industry("Auto parts", up).getIndustryId();
        // Compared as an int because JsonPath reads small JSON numbers as Integer, which would not
        // equal a Long.
        call("findIndustryById", "{\"industryId\":" + id + "}").andExpect(jsonPath("$.data.name").value("Auto parts"))
                .andExpect(jsonPath("$.data.upIndustryId").value(up.intValue()))
                .andExpect(jsonPath("$.data.upIndustryName").value("Manufacturing"));
        // A body without industryId answers an error result instead of throwing.
        call("findIndustryById", "{}").andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").isNotEmpty());
    }

    @Test
    public void findIndustryForPageAnswersParentNamesAndDefaults() throws Exception {
        Long up = industry("Manufacturing", null).getIndustryId();
        industry("Auto parts", up);
        // The filter picks the child by name and checks its parent's name was filled in; empty
        // businessParams means no filter, so both rows count.
        call("findIndustryForPage", "{\"businessParams\":{}}").andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.data[?(@.name=='Auto parts')].upIndustryName", contains("Manufacturing")));
        call("findIndustryForPage", "{}").andExpect(jsonPath("$.total").value(2));
    }

    @Test
    public void deleteIndustryDeletesALeaf() throws Exception {
        Long up = industry("Manufacturing", null).getIndustryId();
        Long id = industry("Auto parts", up).getIndustryId();
        // Two rows first, so the delete shows one row gone rather than an empty table.
        call("findIndustry", "").andExpect(jsonPath("$.data", hasSize(2)));
        call("deleteIndustry", "{\"industryId\":" + id + "}").andExpect(jsonPath("$.success").value(true));
        // contains requires exactly this one name, so the parent must survive its child's
        // deletion.
        call("findIndustry", "").andExpect(jsonPath("$.data[*].name", contains("Manufacturing")));
    }

    // --- the rules the jobs rest on ---

    @Test
    public void pagingDefaultsToTheFirstTenRows() throws Exception {
        for (int i = 0; i < 11; i++) {
            type("T" + i);
        }
        // With no page number or size the defaults give the first page of 10, so 11 rows yield 10
        // in data and 11 in total.
        call("findIotApplicationTypeForPage", "{\"businessParams\":{}}")
                .andExpect(jsonPath("$.total").value(11)).andExpect(jsonPath("$.data", hasSize(10)));
    }

    @Test
    public void idOrNameMatchesIdOrNameWhenNumericAndNamesOtherwise() throws Exception {
        IotApplicationType tracker = type("Tracker");
        // Naming a row after another row's id makes a numeric filter hit one row by id and the
        // other by name; for example, id 5 matches Tracker and Meter 5.
        type("Meter " + tracker.getId());
        type("Hub");
        String page = "{\"businessParams\":{\"idOrName\":\"%s\"}}";
        call("findIotApplicationTypeForPage", String.format(page, tracker.getId()))
                .andExpect(jsonPath("$.data[*].name", containsInAnyOrder("Tracker", "Meter " + tracker.getId())));
        // Non-numeric text matches by part of the name only.
        call("findIotApplicationTypeForPage", String.format(page, "Hu")).andExpect(jsonPath("$.data[*].name", contains("Hub")));
        // A sign without a digit is text, not a number.
        call("findIotApplicationTypeForPage", String.format(page, "-")).andExpect(jsonPath("$.total").value(0));

        Industry farming = industry("Farming", null);
        // Same setup for industries, whose key field is industryId rather than id.
        industry("Line " + farming.getIndustryId(), null);
        industry("Mining", null);
        call("findIndustryForPage", String.format(page, farming.getIndustryId()))
                .andExpect(jsonPath("$.data[*].name", containsInAnyOrder("Farming", "Line " + farming.getIndustryId())));
        call("findIndustryForPage", String.format(page, "Min")).andExpect(jsonPath("$.data[*].name", contains("Mining")));
    }

    @Test
    public void deleteIndustryRefusesUnknownIdsRowsWithChildrenAndNoId() throws Exception {
        Long up = industry("Manufacturing", null).getIndustryId();
        industry("Auto parts", up);
        // Only the parent and its child exist, so this id names neither row; the message text must
        // match exactly.
        assertRefused("{\"industryId\":" + (up + 100) + "}", "行业分类不存在");
        // The parent still has a child, so the delete is refused and both rows stay.
        assertRefused("{\"industryId\":" + up + "}", "该行业分类有下级分类，请先删除下级分类！");
        // Neither refusal removed a row.
        assertEquals(2, industryRepository.count());
        // Unlike the two refusals above, a body without industryId answers an error result instead
        // of throwing.
        call("deleteIndustry", "{}").andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").isNotEmpty());
    }

    /**
     * These refusals escape as exceptions that MockMvc rethrows wrapped, so the BaseException and
     * its message are read from the cause. fail sits inside try, but it throws AssertionError, an
     * Error rather than an Exception, so the catch does not swallow it.
     */
    private void assertRefused(String body, String message) throws Exception {
        try {
            call("deleteIndustry", body);
            fail("deleteIndustry was not refused");
        } catch (Exception e) {
            assertTrue(e.getCause() instanceof BaseException);
            assertEquals(message, e.getCause().getMessage());
        }
    }
}
