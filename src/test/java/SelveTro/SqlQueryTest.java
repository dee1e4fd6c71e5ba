/*
 * Tests that SqlQuery.parse builds a tree of columns, table, alias and WHERE conditions for
 * SELECT, INSERT and DELETE, and that toSqlString renders that tree back to SQL. The argument to
 * toSqlString picks the identifier quoting: "[" brackets every identifier, while "" leaves them as
 * written. Parse errors are IllegalArgumentExceptions whose messages give a zero-based character
 * position.
 */
package SelveTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import org.junit.Test;

public class SqlQueryTest
{
    @Test
    public void readsItemsAliasesAndLiterals() {
        // Covers bracketed names, AS and bare aliases, a doubled quote inside a string, a star
        // item, a table alias, qualified columns, a NULL literal and a negative decimal.
        final SqlQuery query = SqlQuery.parse("select [Id] as i, Caption, 'it''s' label, * from [My Media] m where m.[Like Count] = 17841400000000001 AND Caption = NULL AND x <> -1.50");
        assertEquals(StatementType.SELECT, query.getStatementType());
        final ColumnRef id = (ColumnRef)query.getColumns().get(0);
        assertEquals("Id", id.getName());
        assertEquals("i", id.getAlias().getName());
        // An item without an alias still reports an alias, carrying its own column name.
        assertEquals("Caption", query.getColumns().get(1).getAlias().getName());
        assertEquals("it's", ((LiteralValue)query.getColumns().get(2).getExpression()).getValue());
        // The bare word after the literal becomes the item's name, just as an AS alias would.
        assertEquals("label", query.getColumns().get(2).getName());
        assertTrue(query.getColumns().get(3) instanceof AllColumnsItem);
        assertEquals("My Media", query.getTableName());
        assertEquals("m", query.getFromClause().getAlias().getName());
        final BinaryCondition where = (BinaryCondition)query.getWhere();
        // AND chains group to the left, so the first two comparisons sit together under the left
        // branch.
        final ComparisonCondition likes = (ComparisonCondition)((BinaryCondition)where.getLeft()).getLeft();
        assertEquals("m", ((ColumnRef)likes.getColumn()).getTableName());
        assertEquals("Like Count", likes.getColumnName());
        // Compared as text so that all 17 digits are checked without fixing the literal's Java
        // type.
        assertEquals("17841400000000001", ((LiteralValue)likes.getValue()).getValue().toString());
        assertNull(((LiteralValue)((ComparisonCondition)((BinaryCondition)where.getLeft()).getRight()).getValue()).getValue());
        final ComparisonCondition last = (ComparisonCondition)where.getRight();
        assertEquals(ComparisonOperator.NOT_EQUAL, last.getOperator());
        // BigDecimal equality includes scale, so this proves "-1.50" keeps its two decimal places.
        assertEquals(new BigDecimal("-1.50"), ((LiteralValue)last.getValue()).getValue());
        // Rendering uppercases keywords, adds AS before every alias, brackets identifiers and
        // writes literals back as they were parsed, for example 'it''s' and -1.50.
        assertEquals("SELECT [Id] AS [i], [Caption], 'it''s' AS [label], * FROM [My Media] AS [m] WHERE [m].[Like Count] = 17841400000000001 AND [Caption] = NULL AND [x] <> -1.50",
                query.toSqlString("["));
    }

    @Test
    public void andBindsTighterThanOrAndParenthesesGroup() {
        // Without parentheses, "a = 1 OR (b = 2 AND c = 3)" is the expected grouping.
        final BinaryCondition or = (BinaryCondition)SqlQuery.parse("SELECT * FROM t WHERE a = 1 OR b = 2 AND c = 3").getWhere();
        assertEquals(LogicalOperator.Or, or.getOperator());
        assertEquals(LogicalOperator.And, ((BinaryCondition)or.getRight()).getOperator());
        final SqlQuery grouped = SqlQuery.parse("SELECT * FROM t WHERE (a = 1 OR b = 2) AND c = 3");
        assertEquals(LogicalOperator.And, ((BinaryCondition)grouped.getWhere()).getOperator());
        // The parentheses survive rendering because the OR node sits under an AND.
        assertEquals("SELECT * FROM t WHERE (a = 1 OR b = 2) AND c = 3", grouped.toSqlString(""));
    }

    @Test
    public void readsInListsSubqueriesAndRowComparisons() {
        // A parenthesised column list compared with IN becomes a ValueList on the left and a
        // nested SqlQuery on the right.
        final SqlQuery query = SqlQuery.parse("SELECT * FROM c WHERE (c.a, b) IN (SELECT m.id, m.x FROM m WHERE m.y IN ('1', '2')) AND z IN (SELECT id FROM n)");
        final ComparisonCondition row = (ComparisonCondition)((BinaryCondition)query.getWhere()).getLeft();
        assertEquals(2, ((ValueList)row.getColumn()).getValues().length);
        final SqlQuery subquery = (SqlQuery)row.getValue();
        assertEquals("m", subquery.getTableName());
        assertEquals(2, ((ValueList)((ComparisonCondition)subquery.getWhere()).getValue()).getValues().length);
        assertEquals(ComparisonOperator.IN, ((ComparisonCondition)((BinaryCondition)query.getWhere()).getRight()).getOperator());
        assertEquals("SELECT * FROM c WHERE (c.a, b) IN (SELECT m.id, m.x FROM m WHERE m.y IN ('1', '2')) AND z IN (SELECT id FROM n)", query.toSqlString(""));
    }

    @Test
    public void readsInsertAndDelete() {
        // INSERT pairs each listed column with its VALUES entry by position, giving items with
        // name and literal expression.
        final SqlQuery insert = SqlQuery.parse("INSERT INTO Comments (MediaId, Text) VALUES ('1790', 'Nice')");
        assertEquals(StatementType.INSERT, insert.getStatementType());
        assertEquals("Text", insert.getColumns().get(1).getName());
        assertEquals("Nice", ((LiteralValue)insert.getColumns().get(1).getExpression()).getValue());
        final SqlQuery delete = SqlQuery.parse("delete from Comments where Id = '5'");
        assertEquals(StatementType.DELETE, delete.getStatementType());
        assertEquals("Id", ((ComparisonCondition)delete.getWhere()).getColumnName());
        assertEquals("DELETE FROM Comments WHERE Id = '5'", delete.toSqlString(""));
    }

    @Test
    public void unreadableSqlFailsWithItsPosition() {
        // Each position is a zero-based offset: in "SELECT FROM", F is character 7.
        assertError("Expected a column name but found 'FROM' at position 7.", "SELECT FROM");
        assertError("Expected the end of the statement but found 'b' at position 18.", "SELECT * FROM t a b");
        assertError("Expected a comparison operator or IN but found 'LIKE' at position 24.", "SELECT * FROM t WHERE a LIKE 'x'");
        assertError("Expected a literal but found 'b' at position 26.", "SELECT * FROM t WHERE a = b");
        // Two columns but one value, so the parser fails at the closing parenthesis, offset 32.
        assertError("Expected as many values as columns but found ')' at position 32.", "INSERT INTO t (a, b) VALUES ('1')");
        assertError("The string that starts at position 26 has no closing quote.", "SELECT * FROM t WHERE a = 'x");
        // A trailing semicolon is rejected by the tokenizer, not accepted as a terminator.
        assertError("Unexpected character ';' at position 15.", "SELECT * FROM t;");
    }

    /**
     * Checks both the exception type and its exact message text.
     */
    private static void assertError(final String message, final String sql) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, () -> SqlQuery.parse(sql)).getMessage());
    }
}
