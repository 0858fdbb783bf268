/*
 * Builds, as one Java string, the full HTML page of a deposit and savings interest calculator
 * meant for a web view, with labels taken from the app's localized string resources. The markup
 * holds two input panels (div1 for a lump-sum deposit, div2 for monthly savings), two tab links
 * that switch between them, and a shared result table. The embedded script reads the visible
 * panel's inputs, computes interest before and after tax, and writes into the shared result cells.
 * The script finds elements by their id or name as page globals (f1, div1, total01 and so on), so
 * any rename in the markup must be repeated in the script.
 */
package com.calretix.InterestCalc;

public class CalcPage
{

	/**
	 * Every call rebuilds the whole page from scratch. MainActivity.mThis must already be set, or
	 * the first resource lookup throws a NullPointerException.
	 */
	public static String 	getHtml(){
	String html = "";
	// Writes a long run of spaces ahead of the markup: 1000 copies of the literal, so this prefix
	// alone is tens of thousands of characters.
	for(int i= 0 ; i < 1000; i++){
	     html +="                                                                                        ";
	 }
	     	html +=		"<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'>";
		    html += 	"<meta name='viewport' content='user-scalable=no, initial-scale=1.0, maximum-scale=1, minimum-scale=1, width=device-width'>";
		    html += 	"<meta name='apple-mobile-web-app-capable' content='yes'>";
	     	html += 	"<meta name='apple-mobile-web-app-status-bar-style' content='black'>";
	     	html += 	"<link rel='stylesheet' type='text/css' href='css.css' />";
	    	html += 	"<title></title>";
	    	html += 	" </head>";
	    	html += 	"<BODY   topmargin=0>";
	        html += 	"<form name=f1>";
	        html += 	"   \t\t\t<div align=left width=100%>";
	        html += 	"   \t\t\t</div>";
	        html += 	"<br>";
	        html += 	"<ul id ='tabs' style='width:85%'>";
	        // Tab 1 starts with class 'active', which matches div1 being the panel shown at first;
	        // tabClick moves the class and the visibility together.
	        html += 	"<li><a href='javascript:tabClick(1);' class='active' id=t1>"+MainActivity.mThis.getResources().getString(R.string.type1)+"</a></li>";
	        html += 	"<li><a href='javascript:tabClick(2);' id=t2>"+MainActivity.mThis.getResources().getString(R.string.type2)+"</a></li>";
	        html += 	"</ul>";
	        html += 	"";
	        html += 	"";
	        // The ids amount, time, per, itype and tax in this panel are exactly the names calc()
	        // reads through f1.
	        html += 	"<div id=div1 width=98%>";
	        html += 	"\t<table width=100% style='font-size:13px;font-weight:bold;'>";
	        html += 	"\t<tr height=39>";
	        html += 	"\t\t<td width=30%>"+MainActivity.mThis.getResources().getString(R.string.DepositAmount)+"</td>";
	        html += 	"\t\t<td width=50%> <input type='number' pattern='[0-9]' id='amount' style='width:59%;text-align:right'> "+MainActivity.mThis.getResources().getString(R.string.unit)+" </td>\t";
	        html += 	"\t</tr>";
	        html += 	"\t<tr height=39>";
	        html += 	"\t\t<td>"+MainActivity.mThis.getResources().getString(R.string.TermDeposits)+"</td>";
	        html += 	"\t\t<td><input type='number' pattern='[0-9]' id='time' style='width:59%;text-align:right'> "+MainActivity.mThis.getResources().getString(R.string.Months)+"</td>";
	        html += 	"\t</tr>";
	        html += 	"\t<tr height=39>";
	        html += 	"\t\t<td>"+MainActivity.mThis.getResources().getString(R.string.InterestRates)+"</td>";
	        html += 	"\t\t<td> <input type=number  id='per' style='width:59%;text-align:right'> % </td>";
			html += 	"";
			html += 	"\t</tr>";
			html += 	"\t<tr height=39>";
			html += 	"\t\t<td>"+MainActivity.mThis.getResources().getString(R.string.InterestType)+"</td>";
	        // Option value 'a' selects simple interest and 'b' compound; calc() and calc2() test
	        // only for 'a', so every other value takes the compound branch.
	        html += 	"\t\t<td><select id=itype  style='width:98%'><option value='a'>"+MainActivity.mThis.getResources().getString(R.string.SimpleInterest)+"</option><option value='b'>"+MainActivity.mThis.getResources().getString(R.string.CompoundInterest)+"</option> </select></td>";
			html += 	"\t</tr>";
			html += 	"";

			//세금 
			html += 	"";
			html += 	"\t<tr height=39>";
			html += 	"\t\t<td>"+MainActivity.mThis.getResources().getString(R.string.Tax)+"</td>";
	        html += 	"\t\t<td><input type=number  id='tax' style='width:59%;text-align:right'> %</td>";
			html += 	"\t</tr>";

			html += 	"\t</table>";
	        html += 	"\t<div align=center width=100%>";
	        // This button and its twin in div2 are rendered with display:none; calcAct() can run
	        // the same calculation for whichever panel is visible.
	        html += 	"\t<input type=button value='"+MainActivity.mThis.getResources().getString(R.string.Calculate)+"' onclick='calc()' class='myButton' style=display:none>";
	        html += 	"\t</div>";
	        html += 	"</div>";
			// The savings panel starts hidden, and its ids all end in 2 so they do not clash with
			// div1's inputs.
			html += 	"<div id=div2 style='display:none' width=98%>";
			html += 	"\t";
	        html += 	"\t<table width=100% style='font-size:13px;font-weight:bold;'>";
	        html += 	"\t<tr height=39>";
	        html += 	"\t\t<td width=30%>"+MainActivity.mThis.getResources().getString(R.string.SavingsAmount)+"</td>";
	        html += 	"\t\t<td width=50%> <input type='number' pattern='[0-9]' id='amount2' style='width:59%;text-align:right'> "+MainActivity.mThis.getResources().getString(R.string.unit)+" </td>\t";
	        html += 	"\t</tr>";
	        html += 	"\t<tr height=39>";
	        html += 	"\t\t<td>"+MainActivity.mThis.getResources().getString(R.string.TermSavings)+"</td>";
	        html += 	"\t\t<td><input type='number' pattern='[0-9]' id='time2' style='width:59%;text-align:right'> "+MainActivity.mThis.getResources().getString(R.string.Months)+"</td>";
	        html += 	"\t</tr>";
	        html += 	"\t<tr height=39>";
	        html += 	"\t\t<td>"+MainActivity.mThis.getResources().getString(R.string.InterestRates)+"</td>";
	        html += 	"\t\t<td> <input type=number  id='per2' style='width:59%;text-align:right'> % </td>";
			html += 	"\t</tr>";
			html += 	"\t<tr height=39>";
			html += 	"\t\t<td>"+MainActivity.mThis.getResources().getString(R.string.InterestType)+"</td>";
	        html += 	"\t\t<td><select id=itype2 style='width:98%'><option value='a'>"+MainActivity.mThis.getResources().getString(R.string.SimpleInterest)+"</option><option value='b'>"+MainActivity.mThis.getResources().getString(R.string.CompoundInterest)+"</option> </select></td>";
			html += 	"\t</tr>";

			//세금 
			html += 	"";
			html += 	"\t<tr height=39>";
			html += 	"\t\t<td>"+MainActivity.mThis.getResources().getString(R.string.Tax)+"</td>";
	        html += 	"\t\t<td><input type=number  id='tax2' style='width:59%;text-align:right'> %</td>";
			html += 	"\t</tr>";

			html += 	"\t</table>";
	        html += 	"\t<div align=center width=100%>";
	        html += 	"\t<input type=button value='"+MainActivity.mThis.getResources().getString(R.string.Calculate)+"' onclick='calc2()' class='myButton' style=display:none>";
	        html += 	"\t</div>";
			html += 	"";
	        html += 	"</div>";
			// Locale.getCountry gives the region code in upper case, or an empty string when no
			// region is set.
			String country = MainActivity.mThis.getResources().getConfiguration().locale.getCountry();


			
			html += 	"<br>";

			// Both panels write into this one table through the ids total01, ija01, total02 and
			// ija02.
			html +=     "<table class='ListStyle' id='table2' style='width:98%' >";
			html += 	"\t<caption></caption>";
			html += 	"\t<thead>";
			html += 	"\t<tr>";
			html += 	"\t\t<th width='10%'>"+MainActivity.mThis.getResources().getString(R.string.Division)+"</th>";
			html += 	"\t\t<th width='20%'>"+MainActivity.mThis.getResources().getString(R.string.PaymentsDue)+"</th>";
			html += 	"\t\t<th width='20%' class='nbr'>"+MainActivity.mThis.getResources().getString(R.string.AmountInterest)+"</th>";
			html += 	"\t</tr>";
			html += 	"\t</thead>";
			html += 	"\t<tbody>";
			html += 	"\t";
			html += 	"\t<tr>";
			html += 	"\t\t<th class='th01'>"+MainActivity.mThis.getResources().getString(R.string.PreTax)+"</th>";
			html += 	"\t\t<td class='tRight' id='total01'></td>";
			html += 	"\t\t<td class='tRight  nbr' id='ija01'></td>";
			html += 	"\t</tr>";
			html += 	"\t";
			html += 	"\t<tr>";
			html += 	"\t\t<th class='th01'>"+MainActivity.mThis.getResources().getString(R.string.AfterTax)+"</th>";
			html += 	"\t\t<td class='tRight'  id='total02'></td>";
			html += 	"\t\t<td class='tRight nbr'  id='ija02'></td>";
			html += 	"\t</tr>";

			html += 	"\t</tbody>";
			html += 	"</table>";

			// The match is exact and case-sensitive, so only the KR region adds the extra note
			// below the table.
			if(country.equals("KR"))
			{
				html += 	"<div width=98% align=center>";
				html += 		"<font size=2>\u203b \uc77c\ubc18:15.4%, \uc138\uae08\uc6b0\ub300:9.5% , \ube44\uacfc\uc138:0% </font>";
	             html += 	 "</div>";
			}

			html += 	"</form>";
			html += 	"<br><br></BODY>";
			html += 	"</html>";
			html += 	"<script>";
	        // Adds a comma every three digits of the integer part and keeps any fraction as
	        // written, e.g. 1234567.89 gives "1,234,567.89" because the loop walks the digits from
	        // the right and puts a comma in front of positions 3 and 6.
	        html +=     "function number_format2(v){ ";
			html +=     "\t\tv = v+'';";
			html +=     "\t\tvar arr = v.split('.');";
			html +=     "\t\tif(arr.length > 1)";
			html +=     "\t\t{";
			html +=     "\t\t\tvar str = arr[0];";
			html +=     "\t\t}else{";
			html +=     "\t\t\tvar str =v;";
			html +=     "\t\t}";
	        html +=     "        str = ''+str+''; ";
	        html +=     "        var retValue = ''; ";
	        html +=     "        for(i=0; i<str.length; i++){ ";
	        html +=     "\t\tif(i > 0 && (i%3)==0) { ";
	        html +=     "\t\tretValue = str.charAt(str.length - i -1) + ',' + retValue; ";
	        html +=     "\t\t\t\t\t} else { ";
	        html +=     "\t\t\t\t\t\tretValue = str.charAt(str.length - i -1) + retValue; ";
	        html +=     "\t\t\t\t\t} ";
	        html +=     "\t\t\t\t} ";
			html +=     "\t\tif(arr.length > 1)";
			html +=     "\t\t{";
	        html +=     "\t\t\t  return retValue +'.' +arr[1];";
			html +=     "\t\t}else{";
	        html +=     "\t\t\t  return retValue; ";
			html +=     "\t\t}      ";

			html +=     "}";

			// toLocaleString groups digits by the web view's own locale, so separators can differ
			// from number_format2's fixed commas.
			html +=     "function number_format(v){ ";
			html +=     "return  v.toLocaleString(); ";
			html +=     "}";

			
			// parseFloat reads a leading numeric prefix, so "12abc" becomes 12; when no number can
			// be read, the field is also rewritten to '0'.
			html +=     "function checkNumber(obj)";
			html +=     "{";
			html +=     "\tv = parseFloat( obj.value);";
			html +=     "\tif(isNaN(v) ) ";
			html +=     "\t{";
			html +=     "\t\tv = '0';";
			html +=     "\t\tobj.value = '0';";
			html +=     "\t}";
			html +=     "\treturn v;";
			html +=     "}";
			html +=   	"function calc()";
			html +=     "{";
			html +=     "\t var a = checkNumber(f1.amount);";
			html +=     "\t var t = checkNumber(f1.time);";
			html +=     "\t var p= checkNumber(f1.per);";
			html +=     "\t var x= checkNumber(f1.tax);";
			html +=     "\t ";
			// Simple interest on a lump sum: for example a=1,000,000, t=12 months and p=3 give v =
			// 1,000,000·12/12·3·0.01 = 30,000, and sum = 1,030,000.
			html +=     "\tif(f1.itype.value =='a')";
			html +=     "\t{";
			html +=     "\t\tvar v = a * t/12 * p *0.01 ;";
			html +=     "\t\tvar sum = parseInt(a  + v);";
			html +=     "\t}else{";
			// Compound branch adds one month's interest (rate p/1200) to the balance per loop,
			// e.g. a=1,000,000, p=12, t=2: 10,000 and then 10,100, so v=20,100.
			html +=     "\t\t var sum = parseFloat(a);";
			html +=     "\t\t var v =0; ";
			html +=     "\t\t for(var  i =0; i < t ; i++)";
			html +=     "\t\t {";
			html +=     "\t\t\tija = sum*1/12 * p *0.01;\t\t";
			html +=     "\t\t\tsum = sum + ija;";
			html +=     "\t\t\tv = v+ ija;";
			html +=     "\t\t }";
			html +=     "\t";
			html +=     "\t }";
			// Tax is taken only from the interest v, never from the principal; with v=30,000 and
			// x=15.4, x1=4,620, which leaves 1,025,380 total and 25,380 interest after tax.
			html +=     "\tvar x1 = v * x *0.01 ;";
			html +=     "";
			// parseInt drops each fraction just before formatting, so shown amounts are whole
			// units.
			html +=     "\ttotal01.innerHTML = number_format(parseInt(sum)) + '"+MainActivity.mThis.getResources().getString(R.string.unit)+"' ;";
			html +=     "\tija01.innerHTML = number_format(parseInt(v)) + '"+MainActivity.mThis.getResources().getString(R.string.unit)+"' ;\t\t";
			html +=     "\ttotal02.innerHTML = number_format(parseInt(sum - x1)) + '"+MainActivity.mThis.getResources().getString(R.string.unit)+"' ;";
			html +=     "\tija02.innerHTML = number_format(parseInt(v - x1)) + '"+MainActivity.mThis.getResources().getString(R.string.unit)+"' ;";
			html +=     "}";
			html +=     "";
			html +=     "";
			html +=     "";
			html +=     "";
			html +=     "";
			//--------------------------- 저축 
			html +=     "function calc2()";
			html +=     "{";
			html +=     "\t var a = checkNumber(f1.amount2);";
			html +=     "\t var t = checkNumber(f1.time2);";
			html +=     "\t var p= checkNumber(f1.per2);";
			html +=     "\t var x= checkNumber(f1.tax2);";
			html +=     "";
			// Simple-interest savings: a monthly deposit earns i months of interest for i = 1..t,
			// e.g. a=100,000, p=12, t=3 give 1,000+2,000+3,000, so v=6,000 and sum=306,000.
			html +=     "\tif(f1.itype2.value =='a')";
			html +=     "\t{";
			html +=     "\t\t v = 0;";
			html +=     "\t\t for(var  i =1; i <= t ; i++)";
			html +=     "\t\t {";
			html +=     "\t\t\tija = (a *i *(1/12 * p *0.01));";
			html +=     "\t\t\tv = v +ija;";
			html +=     "\t\t }";
			html +=     "\t\t var sum = parseInt( (a*t) + v);";
			// v is derived again from the truncated sum, so the interest shown matches the total
			// minus principal a·t.
			html +=     "\t\t v = sum - (a*t);";
			html +=     "\t\t";
			html +=     "\t}else{";
			html +=     "\t\t\tvar sum =0;";
			// Each month adds the deposit first and then interest on the whole balance, e.g.
			// a=100,000, p=12, t=2: 101,000 after month one, then 201,000+2,010 = 203,010, so
			// v=3,010.
			html +=     "\t\t\t for(var  i =0; i < t ; i++)";
			html +=     "\t\t\t {";
			html +=     "\t\t\t     sum = sum + parseInt(a);";
			html +=     "\t\t\t\tija = (sum *(1/12 * p *0.01));";
		    html +=     "\t\t\t\tsum = sum + ija ;";
			html +=     "\t\t\t }";
			html +=     "\t\t\t sum = parseInt(sum);";
			html +=     "\t\t\t var v =  parseInt(sum - (a*t));";
			html +=     "";
			html +=     "\t }";
			// Same tax rule as calc(): the tax rate x applies only to the interest v.
			html +=     "\t\tvar x1 = v * x *0.01 ;";
			html +=     "\t\ttotal01.innerHTML = number_format(sum) + '"+MainActivity.mThis.getResources().getString(R.string.unit)+"' ;";
			html +=     "\t\tija01.innerHTML = number_format(parseInt(v)) + '"+MainActivity.mThis.getResources().getString(R.string.unit)+"' ;\t\t";
			html +=     "\t\ttotal02.innerHTML = number_format(parseInt(sum - x1)) + '"+MainActivity.mThis.getResources().getString(R.string.unit)+"' ;";
			html +=     "\t\tija02.innerHTML = number_format(parseInt(v - x1)) + '"+MainActivity.mThis.getResources().getString(R.string.unit)+"' ;";
			html +=     "\t";
			html +=     "}";
			html +=     "";
			// Clears old results and resets every input before switching, so no value typed in one
			// panel is left over when the other is shown.
			html +=     "function tabClick(v)";
			html +=     "{";
			html +=     "\tt1.className ='';";
			html +=     "\tt2.className ='';";
			html +=     "\tdiv1.style.display = 'none';";
			html +=     "\tdiv2.style.display = 'none';";
			html +=     "\ttotal01.innerHTML ='' ;";
			html +=     "\tija01.innerHTML = '' ;\t\t";
			html +=     "\ttotal02.innerHTML = '' ;";
			html +=     "\tija02.innerHTML = '' ;";
			// form.reset() returns the selects to their first option, simple interest.
			html +=     "\tf1.reset();";
			html +=     "\tif(v ==1)";
			html +=     "\t{";
			html +=     "\t\tt1.className ='active';";
			html +=     "\t\tdiv1.style.display = '';";
			html +=     "\t}else{";
			html +=     "\t\tt2.className ='active';";
			html +=     "\t\tdiv2.style.display = '';";
			html +=     "\t}\t";
			html +=     "}";
 			html +=     "";
 			// Lets through only keys 48–57 (digits) and 46 ('.'), and blocks a second '.' once v
 			// already holds one.
 			html +=     "function num_only(v){ ";
 			html +=     	"if(v.indexOf('.') > -1 && event.keyCode == 46) event.returnValue=false;";
			html +=     	"if(((event.keyCode<48) || (event.keyCode>57)) && (event.keyCode != 46)) { ";
			html +=     	"event.returnValue=false; ";
			html +=     	"} ";
			html +=     "}";

			// Runs the calculation of whichever panel is visible, judged only by whether div1 is
			// hidden.
			html +=     "function  calcAct(){";
 			html +=     "  if(div1.style.display == 'none') { calc2(); } else{ calc();} ";
            html +=     "}";

			html += 	"</script>";
			// The returned string puts the script after the closing html tag, at the very end of
			// the page.
			return html;
	}
    
}
