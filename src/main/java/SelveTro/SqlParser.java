/*
 * Turns SQL text into the tree in two passes. tokenize first splits the whole string into typed
 * tokens ending in an END token, then recursive-descent methods walk those tokens through a shared
 * index. parseStatement picks INSERT, DELETE or SELECT by the first keyword and then demands END.
 * Each grammar method consumes only the tokens it reads, and the first unexpected token becomes an
 * IllegalArgumentException with its character position. An instance keeps its position, so it
 * parses its statement once.
 */
package SelveTro;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads one SELECT, INSERT or DELETE statement into the SQL tree. Keywords are read in any case;
 * a name is plain or [bracketed], and a plain name cannot be a keyword.
 */
final class SqlParser
{
    /**
     * A plain NAME whose upper-case text is listed here can never be a table, column or alias.
     * That is why FROM after an item ends the list instead of becoming an alias; write [from] to
     * use such a word as a name.
     */
    private static final List<String> KEYWORDS = Arrays.asList("SELECT", "FROM", "WHERE", "AND", "OR", "IN", "AS", "INSERT", "INTO", "VALUES", "DELETE", "NULL");
    /**
     * One-letter kind tags kept in Token.kind; only equality is tested, so they only need to be
     * distinct.
     */
    private static final char NAME = 'n';
    private static final char QUOTED_NAME = 'q';
    private static final char STRING = 's';
    private static final char NUMBER = 'd';
    private static final char SYMBOL = 'p';
    private static final char END = 'e';

    private final List<Token> tokens;
    /**
     * Index of the next unread token. It moves forward only when a token is consumed and never
     * moves back.
     */
    private int index;

    SqlParser(final String sql) {
        this.tokens = tokenize(sql);
    }

    SqlQuery parseStatement() {
        final SqlQuery query;
        if (this.isKeyword(this.peek(), "INSERT")) {
            query = this.insert();
        }
        else if (this.isKeyword(this.peek(), "DELETE")) {
            query = this.delete();
        }
        else {
            // Any other start goes to select, which then reports that SELECT was expected.
            query = this.select();
        }
        // Rejects leftover tokens. Example: SELECT a FROM t x y fails at y, because x was taken as
        // the alias.
        if (this.peek().kind != END) {
            throw this.error("the end of the statement");
        }
        return query;
    }

    private SqlQuery select() {
        this.expectKeyword("SELECT");
        final List<SelectItem> items = new ArrayList<SelectItem>();
        // At least one item is required, and a trailing comma fails when FROM is read as a column
        // name.
        do {
            items.add(this.selectItem());
        } while (this.accept(","));
        this.expectKeyword("FROM");
        final String table = this.name("a table name");
        final String alias = this.alias();
        final FilterRestriction where = this.acceptKeyword("WHERE") ? this.orCondition() : null;
        return new SqlQuery(StatementType.SELECT, new SelectList(items), new FromClause(table, alias, where));
    }

    private SqlQuery insert() {
        this.expectKeyword("INSERT");
        this.expectKeyword("INTO");
        final String table = this.name("a table name");
        final List<String> columns = new ArrayList<String>();
        this.expect("(");
        do {
            columns.add(this.name("a column name"));
        } while (this.accept(","));
        this.expect(")");
        this.expectKeyword("VALUES");
        this.expect("(");
        final List<SelectItem> items = new ArrayList<SelectItem>();
        do {
            // Checked before each value is read, so an extra value is reported at its own
            // position: (a) VALUES (1, 2) fails at 2.
            if (items.size() == columns.size()) {
                throw this.error("as many values as columns");
            }
            // Pairs each literal with the column at the same position, as a DerivedItem with no
            // alias.
            items.add(new DerivedItem(columns.get(items.size()), this.literal(), null));
        } while (this.accept(","));
        // Example: (a, b) VALUES (1) fails at the closing parenthesis.
        if (items.size() < columns.size()) {
            throw this.error("as many values as columns");
        }
        this.expect(")");
        return new SqlQuery(StatementType.INSERT, new SelectList(items), new FromClause(table, null, null));
    }

    private SqlQuery delete() {
        this.expectKeyword("DELETE");
        this.expectKeyword("FROM");
        final String table = this.name("a table name");
        final FilterRestriction where = this.acceptKeyword("WHERE") ? this.orCondition() : null;
        // DELETE carries an empty select list and no alias.
        return new SqlQuery(StatementType.DELETE, new SelectList(new ArrayList<SelectItem>()), new FromClause(table, null, where));
    }

    private SelectItem selectItem() {
        if (this.accept("*")) {
            return new AllColumnsItem();
        }
        final Token token = this.peek();
        if (token.kind == STRING || token.kind == NUMBER || this.isKeyword(token, "NULL")) {
            final LiteralValue literal = this.literal();
            final String alias = this.alias();
            // An unaliased literal is named by its SQL text, so 42 is named 42 and 'x' is named
            // 'x', quotes included.
            return new DerivedItem(alias != null ? alias : literal.toSqlString(""), literal, alias);
        }
        final ColumnRef column = this.column();
        // column() always leaves the alias null, so the item is rebuilt with the alias read after
        // it.
        return new ColumnRef(column.getTableName(), column.getName(), this.alias());
    }

    private String alias() {
        if (this.acceptKeyword("AS")) {
            return this.name("an alias");
        }
        // A bare name right after an item is its alias, as in SELECT a b FROM t. Keywords never
        // qualify, so FROM, WHERE and AS are not swallowed.
        return this.isName(this.peek()) ? this.name("an alias") : null;
    }

    /**
     * OR binds loosest and chains to the left: a = 1 OR b = 2 OR c = 3 gives Or(Or(a, b), c).
     */
    private FilterRestriction orCondition() {
        FilterRestriction condition = this.andCondition();
        while (this.acceptKeyword("OR")) {
            condition = new BinaryCondition(LogicalOperator.Or, condition, this.andCondition());
        }
        return condition;
    }

    /**
     * AND binds tighter, so a = 1 OR b = 2 AND c = 3 gives Or(a = 1, And(b = 2, c = 3)).
     */
    private FilterRestriction andCondition() {
        FilterRestriction condition = this.primaryCondition();
        while (this.acceptKeyword("AND")) {
            condition = new BinaryCondition(LogicalOperator.And, condition, this.primaryCondition());
        }
        return condition;
    }

    private FilterRestriction primaryCondition() {
        // Tested before plain grouping because both start with (. Only a row has a comma after its
        // first column.
        if (this.isRowStart()) {
            this.expect("(");
            final List<Expression> columns = new ArrayList<Expression>();
            do {
                columns.add(this.column());
            } while (this.accept(","));
            this.expect(")");
            this.expectKeyword("IN");
            this.expect("(");
            // A row of columns may only be compared with a subquery.
            final SqlQuery subquery = this.select();
            this.expect(")");
            return new ComparisonCondition(new ValueList(columns.toArray(new Expression[0])), ComparisonOperator.IN, subquery);
        }
        // Grouping adds no node of its own; BinaryCondition puts parentheses back where the
        // operators differ.
        if (this.accept("(")) {
            final FilterRestriction condition = this.orCondition();
            this.expect(")");
            return condition;
        }
        // The left side is always a column, so a literal there fails as a missing column name.
        final ColumnRef column = this.column();
        if (this.acceptKeyword("IN")) {
            this.expect("(");
            final Expression value;
            // IN takes a subquery or one or more literals; an empty list fails in literal().
            if (this.isKeyword(this.peek(), "SELECT")) {
                value = this.select();
            }
            else {
                final List<Expression> values = new ArrayList<Expression>();
                do {
                    values.add(this.literal());
                } while (this.accept(","));
                value = new ValueList(values.toArray(new Expression[0]));
            }
            this.expect(")");
            return new ComparisonCondition(column, ComparisonOperator.IN, value);
        }
        // Other operators take exactly one literal on the right.
        return new ComparisonCondition(column, this.operator(), this.literal());
    }

    /**
     * A row comparison starts with "(", a column and a comma: ( name [. name] , ...
     */
    private boolean isRowStart() {
        // Pure lookahead that consumes nothing, so a false result leaves ( for the grouping
        // branch.
        if (!this.isSymbol(this.peekAt(0), "(") || !this.isName(this.peekAt(1))) {
            return false;
        }
        // Example: in ( t . a , the comma is at offset 4, and in ( a , it is at offset 2. (a = 1)
        // finds = at offset 2, so it is grouping.
        final int next = this.isSymbol(this.peekAt(2), ".") ? 4 : 2;
        return this.isSymbol(this.peekAt(next), ",");
    }

    private ColumnRef column() {
        final String first = this.name("a column name");
        if (this.accept(".")) {
            return new ColumnRef(first, this.name("a column name"), null);
        }
        return new ColumnRef(null, first, null);
    }

    private ComparisonOperator operator() {
        // A non-symbol token maps to empty text, which falls to the error.
        final String text = this.peek().kind == SYMBOL ? this.peek().text : "";
        final ComparisonOperator operator;
        switch (text) {
            case "=": operator = ComparisonOperator.EQUAL; break;
            case "!=":
            case "<>": operator = ComparisonOperator.NOT_EQUAL; break;
            case "<": operator = ComparisonOperator.LESS; break;
            case "<=": operator = ComparisonOperator.LESS_EQUAL; break;
            case ">": operator = ComparisonOperator.GREATER; break;
            case ">=": operator = ComparisonOperator.GREATER_EQUAL; break;
            default: throw this.error("a comparison operator or IN");
        }
        // The token is consumed only after it has matched.
        ++this.index;
        return operator;
    }

    private LiteralValue literal() {
        final Token token = this.peek();
        if (token.kind == STRING) {
            ++this.index;
            return new LiteralValue(token.text);
        }
        if (token.kind == NUMBER) {
            ++this.index;
            // BigDecimal keeps the number's exact digits and scale, so -1.50 stays -1.50 with no
            // rounding.
            return new LiteralValue(new BigDecimal(token.text));
        }
        if (this.acceptKeyword("NULL")) {
            return new LiteralValue(null);
        }
        throw this.error("a literal");
    }

    private String name(final String expected) {
        if (!this.isName(this.peek())) {
            throw this.error(expected);
        }
        // A bracketed name keeps the text between the brackets, and a plain name keeps its case as
        // written.
        return this.tokens.get(this.index++).text;
    }

    private boolean isName(final Token token) {
        return token.kind == QUOTED_NAME || token.kind == NAME && !KEYWORDS.contains(token.text.toUpperCase());
    }

    private boolean isKeyword(final Token token, final String keyword) {
        // Only plain tokens can be keywords, so [select] is always a name.
        return token.kind == NAME && token.text.equalsIgnoreCase(keyword);
    }

    private boolean isSymbol(final Token token, final String symbol) {
        return token.kind == SYMBOL && token.text.equals(symbol);
    }

    private boolean accept(final String symbol) {
        if (this.isSymbol(this.peek(), symbol)) {
            ++this.index;
            return true;
        }
        return false;
    }

    private boolean acceptKeyword(final String keyword) {
        if (this.isKeyword(this.peek(), keyword)) {
            ++this.index;
            return true;
        }
        return false;
    }

    private void expect(final String symbol) {
        if (!this.accept(symbol)) {
            throw this.error("'" + symbol + "'");
        }
    }

    private void expectKeyword(final String keyword) {
        if (!this.acceptKeyword(keyword)) {
            throw this.error(keyword);
        }
    }

    private Token peek() {
        return this.peekAt(0);
    }

    private Token peekAt(final int offset) {
        // Offsets past the end clamp to the END token, so lookahead never runs out of the list.
        return this.tokens.get(Math.min(this.index + offset, this.tokens.size() - 1));
    }

    /**
     * Returned rather than thrown, so each caller can write throw this.error(...), even in a
     * switch default.
     */
    private IllegalArgumentException error(final String expected) {
        final Token token = this.peek();
        final String found = token.kind == END ? "the end of the statement" : "'" + token.text + "'";
        return new IllegalArgumentException("Expected " + expected + " but found " + found + " at position " + token.position + ".");
    }

    private static List<Token> tokenize(final String sql) {
        final List<Token> tokens = new ArrayList<Token>();
        int i = 0;
        while (i < sql.length()) {
            final char c = sql.charAt(i);
            final int start = i;
            if (Character.isWhitespace(c)) {
                ++i;
            }
            else if (Character.isLetter(c) || c == '_') {
                while (i < sql.length() && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_')) {
                    ++i;
                }
                tokens.add(new Token(NAME, sql.substring(start, i), start));
            }
            else if (Character.isDigit(c) || c == '-' && i + 1 < sql.length() && Character.isDigit(sql.charAt(i + 1))) {
                i = skipDigits(sql, i + 1);
                // A fraction needs digits after the dot, so 1. gives 1 followed by a dot symbol.
                // There is no exponent form.
                if (i + 1 < sql.length() && sql.charAt(i) == '.' && Character.isDigit(sql.charAt(i + 1))) {
                    i = skipDigits(sql, i + 1);
                }
                tokens.add(new Token(NUMBER, sql.substring(start, i), start));
            }
            else if (c == '[') {
                // The name runs to the first ], with no escape for one inside it; the token's
                // position is that of the [.
                final int end = sql.indexOf(']', i);
                if (end < 0) {
                    throw new IllegalArgumentException("The name that starts at position " + start + " has no closing ']'.");
                }
                tokens.add(new Token(QUOTED_NAME, sql.substring(i + 1, end), start));
                i = end + 1;
            }
            else if (c == '\'') {
                final StringBuilder text = new StringBuilder();
                while (true) {
                    // Searches from just after the current quote; each '' pair adds one quote, so
                    // 'it''s' gives it's.
                    final int end = sql.indexOf('\'', i + 1);
                    if (end < 0) {
                        throw new IllegalArgumentException("The string that starts at position " + start + " has no closing quote.");
                    }
                    text.append(sql, i + 1, end);
                    i = end + 1;
                    if (i >= sql.length() || sql.charAt(i) != '\'') {
                        break;
                    }
                    text.append('\'');
                }
                tokens.add(new Token(STRING, text.toString(), start));
            }
            else if (i + 1 < sql.length() && Arrays.asList("<=", ">=", "<>", "!=").contains(sql.substring(i, i + 2))) {
                tokens.add(new Token(SYMBOL, sql.substring(i, i + 2), start));
                i += 2;
            }
            else if ("=<>(),.*".indexOf(c) >= 0) {
                tokens.add(new Token(SYMBOL, String.valueOf(c), start));
                ++i;
            }
            else {
                // Any other character, such as ; or a double quote, stops tokenizing.
                throw new IllegalArgumentException("Unexpected character '" + c + "' at position " + start + ".");
            }
        }
        // The END token always closes the list at the text's length, so the list is never empty.
        tokens.add(new Token(END, "", sql.length()));
        return tokens;
    }

    private static int skipDigits(final String sql, final int from) {
        int i = from;
        while (i < sql.length() && Character.isDigit(sql.charAt(i))) {
            ++i;
        }
        return i;
    }

    /**
     * Holds one token: its kind tag, its text (string content unescaped, bracketed name without
     * brackets) and its start offset in the SQL.
     */
    private static final class Token
    {
        private final char kind;
        private final String text;
        private final int position;

        private Token(final char kind, final String text, final int position) {
            this.kind = kind;
            this.text = text;
            this.position = position;
        }
    }
}
