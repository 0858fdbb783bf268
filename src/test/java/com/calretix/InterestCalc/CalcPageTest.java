/*
 * Serves the HTML from CalcPage.getHtml to HtmlUnit through a mock connection, fills the deposit
 * or savings form, runs the page's calcAct script and compares the result cells with amounts
 * worked by hand. A fresh page is loaded before each test, after a MainActivity has been built,
 * and the client is closed after it.
 */
package com.calretix.InterestCalc;

import static org.junit.Assert.assertEquals;

import java.net.URL;

import org.htmlunit.MockWebConnection;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs the page that CalcPage builds for MainActivity in HtmlUnit and reads its result cells. */
@RunWith(RobolectricTestRunner.class)
public class CalcPageTest {
	private WebClient client;
	private HtmlPage page;

	@Before
	public void loadPage() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		MockWebConnection connection = new MockWebConnection();
		URL url = new URL("http://localhost/index.html");
		connection.setResponse(url, CalcPage.getHtml());
		// Any other URL the page asks for gets an empty body instead of an error.
		connection.setDefaultResponse("");
		client = new WebClient();
		client.getOptions().setCssEnabled(false);
		client.setWebConnection(connection);
		page = client.getPage(url);
	}

	@After
	public void close() {
		client.close();
	}

	/**
	 * Suffix "" targets the deposit form and "2" the savings form; type takes an option value, and
	 * calcAct runs once all five fields are set.
	 */
	private void fill(String suffix, String amount, String months, String percent, String type, String tax) {
		((HtmlInput) page.getElementById("amount" + suffix)).setValue(amount);
		((HtmlInput) page.getElementById("time" + suffix)).setValue(months);
		((HtmlInput) page.getElementById("per" + suffix)).setValue(percent);
		((HtmlSelect) page.getElementById("itype" + suffix)).setSelectedAttribute(type, true);
		((HtmlInput) page.getElementById("tax" + suffix)).setValue(tax);
		page.executeJavaScript("calcAct()");
	}

	private String cell(String id) {
		return page.getElementById(id).asNormalizedText();
	}

	private void assertResults(String total, String interest, String totalAfterTax, String interestAfterTax) {
		// Cell text ends in "won" with no space; total01 and ija01 hold the amounts before tax,
		// total02 and ija02 after it.
		assertEquals(total + "won", cell("total01"));
		assertEquals(interest + "won", cell("ija01"));
		assertEquals(totalAfterTax + "won", cell("total02"));
		assertEquals(interestAfterTax + "won", cell("ija02"));
	}

	@Test
	public void depositSimpleInterestWithTax() {
		fill("", "1000000", "12", "3", "a", "15.4");
		// Simple interest: 1,000,000 × 3% × 12/12 = 30,000; 15.4% of that is 4,620, which leaves
		// 25,380.
		assertResults("1,030,000", "30,000", "1,025,380", "25,380");
	}

	@Test
	public void depositCompoundInterestMonthly() {
		fill("", "1000000", "2", "12", "b", "0");
		// Monthly compounding at 12%/12 = 1%: 1,000,000 × 1.01² = 1,020,100.
		assertResults("1,020,100", "20,100", "1,020,100", "20,100");
	}

	@Test
	public void savingsSimpleAndCompoundInterest() {
		page.executeJavaScript("tabClick(2)");
		fill("2", "100000", "3", "12", "a", "0");
		// Deposits of 100,000 earn 1% for 3, 2 and 1 months, which gives 6,000. Compounded,
		// 100,000 × (1.01³ + 1.01² + 1.01) = 306,040.1, which is shown as 306,040.
		assertResults("306,000", "6,000", "306,000", "6,000");
		fill("2", "100000", "3", "12", "b", "0");
		assertResults("306,040", "6,040", "306,040", "6,040");
	}

	@Test
	public void fieldThatIsNotANumberCountsAsZero() {
		fill("", "1000000", "", "3", "a", "x");
		// A blank month field and a non-numeric tax field are written back as 0, so no interest
		// accrues.
		assertEquals("0", ((HtmlInput) page.getElementById("time")).getValue());
		assertEquals("0", ((HtmlInput) page.getElementById("tax")).getValue());
		assertResults("1,000,000", "0", "1,000,000", "0");
	}

	@Test
	public void tabClickClearsResultsAndFormAndShowsChosenPanel() {
		fill("", "1000000", "12", "3", "a", "0");
		page.executeJavaScript("tabClick(2)");
		assertEquals("", cell("total01"));
		assertEquals("", ((HtmlInput) page.getElementById("amount")).getValue());
		assertEquals("none", page.executeJavaScript("div1.style.display").getJavaScriptResult());
		assertEquals("", page.executeJavaScript("div2.style.display").getJavaScriptResult());
		assertEquals("active", page.getElementById("t2").getAttribute("class"));
	}
}
