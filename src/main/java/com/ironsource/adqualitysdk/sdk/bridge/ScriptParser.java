/*
 * Tokenizes the whole text once, then parses it by recursive descent, using a cursor over the
 * token list that peek, next, accept and expect move. parse reads statements until the END token.
 * statement dispatches on keywords and otherwise reads an expression. Expressions descend one
 * method per precedence level, from assignment down to primary, and build left-associative nodes,
 * except assignment, which nests to the right. Syntax and lexical errors are
 * IllegalArgumentExceptions prefixed with "script:line". Each parse call makes a fresh parser, so
 * no cursor state carries over between calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a script's text (Java/JavaScript-like syntax) into the script engine's nodes. Each node gets the
 * {@link Endpoint} of the script name and the line it starts on.
 */
public final class ScriptParser {

    private final String scriptName;
    private final List<Token> tokens;
    /**
     * Index of the next unread token; next() and accept() never move it past the END token, so
     * peek() stays inside the list.
     */
    private int position;

    private ScriptParser(String scriptName, String text) {
        this.scriptName = scriptName;
        // Because tokenizing happens here, lexical errors such as an unterminated string are
        // thrown before any statement is parsed.
        this.tokens = tokenize(text);
    }

    /**
     * Parses a whole script into a block of statements.
     *
     * @throws IllegalArgumentException on a syntax error, naming the script and line
     */
    public static ChainedHandler parse(String scriptName, String text) {
        ScriptParser parser = new ScriptParser(scriptName, text);
        List<Rule> statements = new ArrayList<>();
        // A stray top-level "}" is not skipped: statement() reads it as an expression, and
        // primary() throws "unexpected '}'".
        while (parser.peek().kind != Token.END) {
            statements.add(parser.statement());
        }
        return new ChainedHandler(statements);
    }

    // ---- statements ----

    private Rule statement() {
        Token token = peek();
        // A "{" at the start of a statement is always a block, so an object literal cannot open an
        // expression statement; it can still follow "(" or "=".
        if (token.is("{")) {
            return block();
        }
        if (token.kind == Token.NAME) {
            // Keywords are recognized only here, at the start of a statement; anywhere else a word
            // such as "if" is read as a plain name.
            switch (token.text) {
                case "if": {
                    next();
                    RuleSource condition = parenthesized();
                    Rule then = statement();
                    // The nested statement() call consumes any "else" first, so a dangling else
                    // binds to the innermost if.
                    Rule otherwise = accept("else") ? statement() : null;
                    return new ConditionalResponder(condition, then, otherwise);
                }
                case "while": {
                    next();
                    RuleSource condition = parenthesized();
                    return new ChainedRule(condition, statement());
                }
                case "for":
                    return forLoop();
                case "try": {
                    next();
                    ChainedHandler body = block();
                    ChainedHandler handler = null;
                    Identifier error = null;
                    // Without a catch clause, both handler and error stay null; "catch" without
                    // parentheses gives a handler but no error variable.
                    if (accept("catch")) {
                        if (accept("(")) {
                            // The error variable's Endpoint uses the line of the "try" token, not
                            // the line of the name.
                            error = new Identifier(name(), at(token));
                            expect(")");
                        }
                        handler = block();
                    }
                    return new TryCatchStep(body, handler, error);
                }
                case "return": {
                    next();
                    // Returns no value when ";", "}" or the end follows. Line breaks are not
                    // tokens, so a "return" with an expression on the next line still returns that
                    // expression.
                    RuleSource value = peek().is(";") || peek().is("}") || peek().kind == Token.END ? null : expression();
                    endOfStatement();
                    return new FlaggedResponder(value);
                }
                case "break":
                    next();
                    endOfStatement();
                    return new FlagHandler();
                case "continue":
                    next();
                    endOfStatement();
                    return new StateSettingHandler();
                case "var": {
                    // There is no next() here, because declaration() expects the "var" token
                    // itself.
                    SequenceStep declaration = declaration();
                    endOfStatement();
                    return declaration;
                }
                default:
                    break;
            }
        }
        // A lone ";" is an empty statement: a WrapperStep with no expression.
        if (accept(";")) {
            return new WrapperStep(null);
        }
        RuleSource expression = expression();
        endOfStatement();
        return new WrapperStep(expression);
    }

    private ChainedHandler block() {
        expect("{");
        List<Rule> statements = new ArrayList<>();
        // At the end of the text accept never succeeds, but statement() then throws on the END
        // token, so an unclosed block is an error rather than an endless loop.
        while (!accept("}")) {
            statements.add(statement());
        }
        return new ChainedHandler(statements);
    }

    /** {@code var a = 1, b;}: each name is declared in the current scope, then assigned. */
    private SequenceStep declaration() {
        expect("var");
        List<RuleSource> children = new ArrayList<>();
        do {
            Token token = peek();
            Identifier identifier = new Identifier(name(), at(token));
            // The comma always ends an initializer, so "var a = 1, b" gives a VariableHolder for a
            // and a bare Identifier for b.
            children.add(accept("=") ? new VariableHolder(identifier, assignment(), at(token)) : identifier);
        } while (accept(","));
        return new SequenceStep(children);
    }

    /** {@code for (init; condition; update) body}; a {@code var} initializer runs in a block around the loop. */
    private Rule forLoop() {
        Token token = next();
        expect("(");
        SequenceStep declaration = peek().is("var") ? declaration() : null;
        // With a var declaration, initial stays null, and RetryStep gets no initializer of its
        // own.
        RuleSource initial = declaration == null && !peek().is(";") ? expression() : null;
        expect(";");
        // An empty condition becomes the constant true, so "for (;;)" runs until a break or
        // return.
        RuleSource condition = peek().is(";") ? new BooleanConstant(Boolean.TRUE, at(token)) : expression();
        expect(";");
        // An empty update slot gives null.
        RuleSource update = peek().is(")") ? null : expression();
        expect(")");
        Rule loop = new RetryStep(initial, condition, update, statement());
        if (declaration == null) {
            return loop;
        }
        List<Rule> steps = new ArrayList<>();
        steps.add(declaration);
        steps.add(loop);
        return new ChainedHandler(steps);
    }

    /**
     * Semicolons are optional: "a = 1 b = 2" parses as two statements, since each expression stops
     * at the first token it cannot use.
     */
    private void endOfStatement() {
        accept(";");
    }

    // ---- expressions, lowest precedence first ----

    private RuleSource expression() {
        // There is no comma operator; commas only separate arguments, declarations, type lists and
        // object members.
        return assignment();
    }

    private RuleSource assignment() {
        RuleSource left = or();
        Token token = peek();
        if (token.is("=")) {
            // Only a bare name can be assigned. "o.f = 1" throws, and so does "(a) = 1", because
            // primary wraps parentheses in a DelegatingAccessor.
            if (!(left instanceof Identifier)) {
                throw error(token, "can only assign to a name");
            }
            next();
            // Recursing on the right makes assignment right-associative: "a = b = 1" becomes
            // VariableHolder(a, VariableHolder(b, 1)).
            return new VariableHolder((Identifier) left, assignment(), at(token));
        }
        return left;
    }

    private RuleSource or() {
        RuleSource left = and();
        // The token is read before accept so that the node gets the operator's line; the loop
        // turns "a || b || c" into (a || b) || c.
        for (Token token = peek(); accept("||"); token = peek()) {
            left = new DualFallbackHandler(left, and(), at(token));
        }
        return left;
    }

    private RuleSource and() {
        RuleSource left = equality();
        for (Token token = peek(); accept("&&"); token = peek()) {
            left = new LogicalAnd(left, equality(), at(token));
        }
        return left;
    }

    private RuleSource equality() {
        RuleSource left = relational();
        while (true) {
            Token token = peek();
            // The tokenizer reads "==" and "!=" as single tokens, so they never reach the "="
            // check in assignment().
            if (accept("==")) {
                left = new EqualityOperator(left, relational(), at(token));
            } else if (accept("!=")) {
                left = new EqualityExpression(left, relational(), at(token));
            } else {
                return left;
            }
        }
    }

    private RuleSource relational() {
        RuleSource left = additive();
        while (true) {
            Token token = peek();
            // Comparisons are left-associative, so "a < b < c" compares the node for a < b with c.
            if (accept("<")) {
                left = new LessThanOperator(left, additive(), at(token));
            } else if (accept("<=")) {
                left = new LessOrEqualOperator(left, additive(), at(token));
            } else if (accept(">")) {
                left = new GreaterThanOperator(left, additive(), at(token));
            } else if (accept(">=")) {
                left = new GreaterOrEqualOperator(left, additive(), at(token));
            } else {
                return left;
            }
        }
    }

    private RuleSource additive() {
        RuleSource left = multiplicative();
        while (true) {
            Token token = peek();
            // Left-associative: "1 - 2 - 3" is built as (1 - 2) - 3.
            if (accept("+")) {
                left = new AddExpression(left, multiplicative(), at(token));
            } else if (accept("-")) {
                left = new SubtractExpression(left, multiplicative(), at(token));
            } else {
                return left;
            }
        }
    }

    /**
     * This level sits below additive, so "1 + 2 * 3" is built as 1 + (2 * 3).
     */
    private RuleSource multiplicative() {
        RuleSource left = unary();
        while (true) {
            Token token = peek();
            if (accept("*")) {
                left = new MultiplyExpression(left, unary(), at(token));
            } else if (accept("/")) {
                left = new DivideOperator(left, unary(), at(token));
            } else if (accept("%")) {
                left = new ModuloExpression(left, unary(), at(token));
            } else {
                return left;
            }
        }
    }

    private RuleSource unary() {
        Token token = peek();
        // Recursion allows stacked prefixes such as "!!x". Prefix "--x" is not accepted: the
        // tokenizer reads "--" as one token, which primary rejects.
        if (accept("!")) {
            return new NotOperator(unary(), at(token));
        }
        // Negative literals are also made this way, so "-5" is 0 - 5. Unary binds tighter than
        // "*", so "-a * b" is (0 - a) * b.
        if (accept("-")) {
            // -x is 0 - x: no node negates on its own
            return new SubtractExpression(new IntegerValueWrapper(0, at(token)), unary(), at(token));
        }
        return postfix();
    }

    private RuleSource postfix() {
        RuleSource node = primary();
        while (true) {
            Token token = peek();
            if (accept(".")) {
                // obj.<type, ...>name(args): the type expressions pick the method by its parameter classes
                List<RuleSource> types = null;
                // A "<" right after the dot starts a type list, not a comparison.
                if (accept("<")) {
                    types = new ArrayList<>();
                    do {
                        // Each type is parsed with additive(), below the relational level, so ">"
                        // closes the list instead of being read as greater-than.
                        types.add(additive());
                    } while (accept(","));
                    expect(">");
                }
                String member = name();
                // After a type list the call parentheses are required, since arguments() expects
                // "(".
                if (types != null || peek().is("(")) {
                    node = new MethodCall(node, member, types, arguments(), at(token));
                } else {
                    node = new FieldAccessor(node, member, at(token));
                }
            } else if (node instanceof Identifier && accept("++")) {
                return new IncrementOperator((Identifier) node, at(token));
            } else if (node instanceof Identifier && accept("--")) {
                return new PostDecrement((Identifier) node, at(token));
            } else {
                return node;
            }
        }
    }

    private RuleSource primary() {
        // At the end of the text, next() returns the END token without moving, which falls to the
        // error below as "unexpected 'end of script'".
        Token token = next();
        Endpoint location = at(token);
        switch (token.kind) {
            case Token.NUMBER:
                return number(token, location);
            case Token.STRING:
                return new Constant<String>(token.text, location);
            case Token.NAME:
                switch (token.text) {
                    case "true":
                        return new BooleanConstant(Boolean.TRUE, location);
                    case "false":
                        return new BooleanConstant(Boolean.FALSE, location);
                    case "null":
                        return new Constant<Object>(null, location);
                    default:
                        // A name directly followed by "(" is a call by name; otherwise it reads a
                        // variable.
                        if (peek().is("(")) {
                            return new FunctionCall(token.text, arguments(), location);
                        }
                        return new Identifier(token.text, location);
                }
            default:
                if (token.is("(")) {
                    RuleSource inner = expression();
                    expect(")");
                    // The wrapper stops a parenthesized name from counting as an Identifier, so it
                    // cannot be assigned or incremented.
                    return new DelegatingAccessor(inner, location);
                }
                if (token.is("{")) {
                    return object(location);
                }
                throw error(token, "unexpected '" + token.text + "'");
        }
    }

    /** {@code {key: value, "other key": value}} */
    private RuleSource object(Endpoint location) {
        Map<String, RuleSource> members = new LinkedHashMap<>();
        if (!accept("}")) {
            do {
                // Keys may be names or string literals; a number key throws "expected a key".
                Token key = next();
                if (key.kind != Token.NAME && key.kind != Token.STRING) {
                    throw error(key, "expected a key");
                }
                expect(":");
                // LinkedHashMap keeps members in source order; a repeated key keeps its first
                // position but takes the later value.
                members.put(key.text, assignment());
            } while (accept(","));
            expect("}");
        }
        return new JsonObjectNode(members, location);
    }

    private static RuleSource number(Token token, Endpoint location) {
        String text = token.text;
        // Examples: "1.5" and "2e3" become DoubleConstant, "7L" becomes LongValueWrapper 7,
        // "3000000000" exceeds Integer.MAX_VALUE and becomes LongValueWrapper, and "42" becomes
        // IntegerValueWrapper.
        if (text.indexOf('.') >= 0 || text.indexOf('e') >= 0 || text.indexOf('E') >= 0) {
            return new DoubleConstant(Double.valueOf(text), location);
        }
        if (text.endsWith("L") || text.endsWith("l")) {
            return new LongValueWrapper(Long.valueOf(text.substring(0, text.length() - 1)), location);
        }
        // The text is never negative here, because minus is a separate token. Other letters, as in
        // "12abc", make parseLong throw NumberFormatException without the script:line prefix.
        long value = Long.parseLong(text);
        if (value > Integer.MAX_VALUE) {
            return new LongValueWrapper(value, location);
        }
        return new IntegerValueWrapper((int) value, location);
    }

    private List<RuleSource> arguments() {
        expect("(");
        List<RuleSource> arguments = new ArrayList<>();
        // "()" yields an empty list; a trailing comma, as in "f(a,)", throws because primary meets
        // ")".
        if (!accept(")")) {
            do {
                arguments.add(assignment());
            } while (accept(","));
            expect(")");
        }
        return arguments;
    }

    private RuleSource parenthesized() {
        expect("(");
        RuleSource inner = expression();
        expect(")");
        return inner;
    }

    // ---- token helpers ----

    private Endpoint at(Token token) {
        return Endpoint.create(scriptName, token.line);
    }

    private Token peek() {
        return tokens.get(position);
    }

    private Token next() {
        Token token = tokens.get(position);
        // Not advancing at END means repeated reads at the end keep returning END instead of
        // running off the list.
        if (token.kind != Token.END) {
            position++;
        }
        return token;
    }

    private boolean accept(String text) {
        // Because is() rejects string and END tokens, a string literal "(" never counts as
        // punctuation.
        if (peek().is(text)) {
            position++;
            return true;
        }
        return false;
    }

    private void expect(String text) {
        if (!accept(text)) {
            // The message names the token found, for example "s:3: expected ')' but found ';'".
            throw error(peek(), "expected '" + text + "' but found '" + peek().text + "'");
        }
    }

    private String name() {
        Token token = next();
        if (token.kind != Token.NAME) {
            throw error(token, "expected a name but found '" + token.text + "'");
        }
        return token.text;
    }

    /**
     * The exception is returned rather than thrown, so callers write "throw error(...)" and the
     * compiler sees that control ends there.
     */
    private IllegalArgumentException error(Token token, String message) {
        return new IllegalArgumentException(scriptName + ":" + token.line + ": " + message);
    }

    // ---- tokenizer ----

    private static final String[] OPERATORS = {"==", "!=", "<=", ">=", "&&", "||", "++", "--",
            "+", "-", "*", "/", "%", "<", ">", "!", "=", "(", ")", "{", "}", ",", ";", ".", ":"};

    private List<Token> tokenize(String text) {
        List<Token> list = new ArrayList<>();
        int line = 1;
        int i = 0;
        int length = text.length();
        while (i < length) {
            char c = text.charAt(i);
            // Newlines are checked before general whitespace, since they also count as whitespace
            // and must advance the line count.
            if (c == '\n') {
                line++;
                i++;
            } else if (Character.isWhitespace(c)) {
                i++;
            } else if (text.startsWith("//", i)) {
                while (i < length && text.charAt(i) != '\n') {
                    i++;
                }
            } else if (text.startsWith("/*", i)) {
                int end = text.indexOf("*/", i + 2);
                // An unclosed block comment runs to the end of the text.
                end = end < 0 ? length : end + 2;
                // Newlines inside the comment are counted so that later tokens keep their true
                // lines.
                for (; i < end; i++) {
                    if (text.charAt(i) == '\n') {
                        line++;
                    }
                }
            } else if (Character.isDigit(c)) {
                int start = i;
                // A number runs over letters, digits and dots, and takes a sign only right after e
                // or E: "1e-5" is one token, "2-1" is three. The first character is a digit, so
                // charAt(i - 1) is read only once i is past start.
                while (i < length && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '.'
                        || ((text.charAt(i) == '-' || text.charAt(i) == '+')
                        && (text.charAt(i - 1) == 'e' || text.charAt(i - 1) == 'E')))) {
                    i++;
                }
                list.add(new Token(Token.NUMBER, text.substring(start, i), line));
            } else if (Character.isJavaIdentifierStart(c)) {
                int start = i;
                while (i < length && Character.isJavaIdentifierPart(text.charAt(i))) {
                    i++;
                }
                list.add(new Token(Token.NAME, text.substring(start, i), line));
            } else if (c == '"' || c == '\'') {
                StringBuilder sb = new StringBuilder();
                int startLine = line;
                // The closing quote must match the opening one, so either kind of string can
                // contain the other quote unescaped.
                for (i++; i < length && text.charAt(i) != c; i++) {
                    char ch = text.charAt(i);
                    if (ch == '\\' && i + 1 < length) {
                        ch = text.charAt(++i);
                        switch (ch) {
                            case 'n': ch = '\n'; break;
                            case 't': ch = '\t'; break;
                            case 'r': ch = '\r'; break;
                            case 'u':
                                ch = (char) Integer.parseInt(text.substring(i + 1, i + 5), 16);
                                i += 4;
                                break;
                            // Any other escaped character stands for itself, so \" gives " and \\
                            // gives \.
                            default: break;
                        }
                    } else if (ch == '\n') {
                        line++;
                    }
                    sb.append(ch);
                }
                // Reaching the end of the text here means no closing quote was found.
                if (i >= length) {
                    throw new IllegalArgumentException(scriptName + ":" + startLine + ": unterminated string");
                }
                i++;
                list.add(new Token(Token.STRING, sb.toString(), startLine));
            } else {
                String operator = null;
                // The first match wins, and two-character operators come first, so "<=" is not
                // split into "<" and "=". Characters not in the list, such as "[" or a single "&",
                // throw "unexpected character".
                for (String candidate : OPERATORS) {
                    if (text.startsWith(candidate, i)) {
                        operator = candidate;
                        break;
                    }
                }
                if (operator == null) {
                    throw new IllegalArgumentException(scriptName + ":" + line + ": unexpected character '" + c + "'");
                }
                list.add(new Token(Token.OPERATOR, operator, line));
                i += operator.length();
            }
        }
        // The END token's text is what appears in errors about reaching the end of the script.
        list.add(new Token(Token.END, "end of script", line));
        return list;
    }

    private static final class Token {
        static final int NAME = 0;
        static final int NUMBER = 1;
        static final int STRING = 2;
        static final int OPERATOR = 3;
        static final int END = 4;

        final int kind;
        final String text;
        final int line;

        Token(int kind, String text, int line) {
            this.kind = kind;
            this.text = text;
            this.line = line;
        }

        /** An operator or a keyword with this text; a string literal never matches. */
        boolean is(String s) {
            return kind != STRING && kind != END && text.equals(s);
        }
    }
}
